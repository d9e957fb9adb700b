/*
 * Shows past query strings in a RecyclerView, one inflated row per entry, and passes taps on a
 * row's text or its delete button to whichever listener objects are set. Assigning
 * searchHistoryList redraws the whole list. Each bound row captures its own query string, so a
 * callback reports the tapped entry rather than a position.
 */
package com.bradaza.meetingpost.ui.main.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradaza.meetingpost.R

class SearchHistoryAdapter(): RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder>() {

    /**
     * Must not be set to null while the list is shown, because getItemCount and onBindViewHolder
     * force-unwrap it.
     */
    var searchHistoryList: List<String>? = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onDeleteButtonClickListener: OnDeleteButtonClickListener? = null
    var onSearchTextClickListener: OnSearchTextClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.list_recent_search_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val query = searchHistoryList!![position]
        holder.bind(query)
    }

    override fun getItemCount(): Int {
        return searchHistoryList!!.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleTextView: TextView = itemView.findViewById(R.id.search_text_view)
        private val deleteButton: ImageButton = itemView.findViewById(R.id.delete_button)

        fun bind(query: String) {
            titleTextView.text = query

            // The listeners are read when a tap happens, not when the row is bound, so listeners
            // assigned after binding still take effect.
            titleTextView.setOnClickListener {
                onSearchTextClickListener?.onSearchTextClick(query)
            }

            deleteButton.setOnClickListener {
                onDeleteButtonClickListener?.onDeleteButtonClick(query)
            }
        }
    }
}
