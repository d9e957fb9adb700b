/*
 * Shows strings as a single-choice list where at most one marked row is expected. A row is
 * highlighted if it matches preSelectedItem (an initial choice from the caller) or selectedItem
 * (the last clicked row). A click clears the preselection, reports the position through
 * onItemClick, records it and redraws all rows. dataList must be non-null whenever rows are
 * counted or bound.
 */
package com.bradaza.meetingpost.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bradaza.meetingpost.R

class PopupAdapter(
    val context: Context,
    var preSelectedItem: Int,
    private val onItemClick: (Int) -> Unit,
) : RecyclerView.Adapter<PopupAdapter.ViewHolder>() {

    /**
     * A value of -1 means nothing has been clicked yet; it equals RecyclerView.NO_POSITION, so it
     * never matches a real row.
     */
    private var selectedItem: Int = -1

    // 定義 ViewHolder
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.textView)
        val icon: ImageView = itemView.findViewById(R.id.icon)
        val selectionBg: ConstraintLayout = itemView.findViewById(R.id.selection_bg)

        init {
            itemView.setOnClickListener {
                val currentPosition = adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    // The preselection is cleared so that only the clicked row stays marked. For
                    // example, with preSelectedItem 2, clicking row 5 leaves preSelectedItem at -1
                    // and selectedItem at 5.
                    preSelectedItem = RecyclerView.NO_POSITION
                    onItemClick(currentPosition)
                    selectedItem = currentPosition
                    notifyDataSetChanged()
                } else {
                    // This branch runs when the holder has no adapter position. Here
                    // currentPosition is NO_POSITION, so the preselection is cleared and
                    // selectedItem is kept.
                    preSelectedItem = currentPosition
                    notifyDataSetChanged()
                }
            }
        }
    }

    // 當有新的數據時更新
    var dataList: List<String>? = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_popup_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = dataList!![position]

        // Both markers are checked, so while a preselection is still set, a row can be marked
        // without any click.
        if (position == selectedItem || position == preSelectedItem) {
            holder.icon.visibility = View.VISIBLE
            holder.selectionBg.setBackgroundColor(context.getColor(R.color.selected_bg))
        } else {
            holder.icon.visibility = View.INVISIBLE
            holder.selectionBg.setBackgroundColor(context.getColor(R.color.transparent))
        }
    }

    /**
     * The `!!` throws if dataList has been set to null.
     */
    override fun getItemCount(): Int = dataList!!.size
}
