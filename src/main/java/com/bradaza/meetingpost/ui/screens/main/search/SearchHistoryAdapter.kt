/*
 * Shows search history queries as list rows, each with tappable text and a delete button. The
 * whole list is swapped through searchHistoryList, which redraws every row. bind forwards taps to
 * whichever listeners are set when the tap happens, so the listeners can be assigned after the
 * adapter is attached.
 */
package com.bradaza.meetingpost.ui.screens.main.search

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradaza.meetingpost.R

class SearchHistoryAdapter: RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> () {

    /**
     * Must stay non-null, because getItemCount and onBindViewHolder dereference it with !!. Any
     * assignment, even of the same list, redraws every row.
     */
    var searchHistoryList: List<String>? = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var onSearchTextClickListener: OnSearchTextClickListener? = null
    var onDeleteButtonClickListener: OnDeleteButtonClickListener? = null
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleTextView: TextView = itemView.findViewById(R.id.search_text_view)
        private val deleteButton: ImageButton = itemView.findViewById(R.id.delete_button)
        @SuppressLint("NotifyDataSetChanged")
        fun bind(query: String) {
            titleTextView.text = query
            titleTextView.setOnClickListener {
                onSearchTextClickListener?.onSearchTextClick(query)
            }
            deleteButton.setOnClickListener {
                onDeleteButtonClickListener?.onDeleteButtonClick(query)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_recent_search_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = searchHistoryList!![position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = searchHistoryList!!.size
}
