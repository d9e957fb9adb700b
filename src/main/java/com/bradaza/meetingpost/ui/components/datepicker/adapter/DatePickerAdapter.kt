/*
 * Feeds a RecyclerView with one cell per DatePickerItem, showing the day number. It marks the
 * selected day, then today, and greys out disabled days. The owner assigns days and selectedDate,
 * and each assignment rebinds every cell. Taps on enabled cells go to onDayClick. The adapter does
 * not change the selection itself; the owner must set selectedDate to move the highlight.
 */
package com.bradaza.meetingpost.ui.components.datepicker.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.databinding.ListDateItemBinding
import com.bradaza.meetingpost.ui.components.datepicker.data.DatePickerItem
import java.time.LocalDate
import java.util.Locale

class DatePickerAdapter(
    private val context: Context,
    private val onDayClick: (DatePickerItem) -> Unit
) : RecyclerView.Adapter<DatePickerAdapter.DayViewHolder>() {

    companion object {
        private const val TAG = "CalendarAdapter"
    }

    /**
     * Every assignment redraws all cells, even when the new list equals the old one.
     */
    var days: List<DatePickerItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Matched in bind by date only, so an item with the same date but a different enable flag
     * still counts as selected.
     */
    var selectedDate: DatePickerItem? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val binding =
            ListDateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DayViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        holder.bind(days[position], selectedDate)
    }

    override fun getItemCount(): Int = days.size

    inner class DayViewHolder(private val binding: ListDateItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(dateItem: DatePickerItem, selectedDate: DatePickerItem?) {
            // Locale.US keeps the day number in ASCII digits whatever the device locale is.
            binding.dayTextView.text = String.format(Locale.US, "%d", dateItem.date.dayOfMonth)

            // A null selection compares the date with null, so no cell is marked.
            val isSelected = dateItem.date == selectedDate?.date
            // Read on each bind, so a cell's today mark only changes when the cell is rebound.
            val isToday = dateItem.date == LocalDate.now()

            // Selection beats today: if today is the selected day it gets the selected style.
            // Disabled days skip both marks, even when selected.
            if (dateItem.enable) {
                if (isSelected) {
                    binding.dayTextView.setBackgroundResource(R.drawable.day_background_selected)
                    binding.dayTextView.setTextColor(context.getColor(R.color.white))
                } else if (isToday) {
                    binding.dayTextView.setBackgroundResource(R.drawable.day_background_today)
                    binding.dayTextView.setTextColor(context.getColor(R.color.blue))
                } else {
                    binding.dayTextView.setBackgroundColor(Color.TRANSPARENT)
                    binding.dayTextView.setTextColor(context.getColor(R.color.black))
                }

                binding.root.setOnClickListener {
                    // The whole cell is the touch target, not just the text.
                    onDayClick(dateItem)
                }
            } else {
                binding.dayTextView.setBackgroundColor(Color.TRANSPARENT)
                binding.dayTextView.setTextColor(context.getColor(R.color.light_gray))
                // Recycled holders may still carry a listener from an enabled day
                binding.root.setOnClickListener(null)
            }
        }
    }
}
