/*
 * Displays a fixed list of weekday labels, one cell per entry, in the order given, using view
 * binding for the cell layout.
 */
package com.bradaza.meetingpost.ui.components.datepicker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bradaza.meetingpost.databinding.WeekItemBinding

class WeekAdapter(private val daysOfWeek: List<String>) :
    RecyclerView.Adapter<WeekAdapter.WeekViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekViewHolder {
        val binding =
            WeekItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WeekViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WeekViewHolder, position: Int) {
        val day = daysOfWeek[position]
        holder.bind(day)
    }

    /**
     * The item count follows the supplied list, so a seven-name list gives a seven-cell header
     * row.
     */
    override fun getItemCount(): Int = daysOfWeek.size

    inner class WeekViewHolder(private val binding: WeekItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Only sets the label text; the label has no click handling or per-day styling.
         */
        fun bind(day: String) {
            binding.weekTextView.text = day
        }
    }
}
