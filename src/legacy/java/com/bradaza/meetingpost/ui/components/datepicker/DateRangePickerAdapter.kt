/*
 * Shows a scrolling list of title rows and day cells, and lets the user pick a date range by
 * tapping two day cells. Taps are handled in CalendarDateViewHolder, which updates the selection
 * state shared by every cell: the start and end positions and items, the resetRange flag and the
 * tap counter. It then redraws everything through notifyDataSetChanged. onBindViewHolder reads
 * that state to paint each day cell as an endpoint, an in-range cell or a plain cell. The chosen
 * pair goes to onItemClick only after the second tap, already ordered so the start comes before
 * the end.
 */
package com.bradaza.meetingpost.ui.components.datepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.data.item.calendar.CalendarItem

/**
 * A previous selection passed in is restored into the fields below, so that range is drawn on
 * first display. Because the tap counter starts at zero, the next tap begins a new range.
 */
class DateRangePickerAdapter(private val context: Context, prevSelectedPosition: Pair<Int, Int>?, prevSelectedCalendarItem: Pair<CalendarItem.DateItem?, CalendarItem.DateItem?>?, private val onItemClick: (Pair<Int, Int>, Pair<CalendarItem.DateItem?, CalendarItem.DateItem?>) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object{
        const val TYPE_TITLE = 0 // The view type of the item.
        const val TYPE_DATE = 1 // The view type of the item.
    }

    /**
     * Counts taps across all day cells. Its parity decides whether a tap sets the start or the end
     * of the range.
     */
    private var count = 0

    var calendarCalendarItems: MutableList<CalendarItem>? = mutableListOf()
        set(value) {
            // Only assigning a new list redraws the rows. Changes made inside the held list need
            // their own notify call, as clearList does.
            field = value
            notifyDataSetChanged()
        }

    /**
     * -1 means no endpoint. It matches no adapter position, so no cell is drawn as an endpoint.
     */
    private var selectedStartPosition = prevSelectedPosition?.first ?: -1
    private var selectedEndPosition = prevSelectedPosition?.second ?: -1

    private var selectedStartCalendarItem = prevSelectedCalendarItem?.first
    private var selectedEndCalendarItem = prevSelectedCalendarItem?.second

    /**
     * True while a complete range is set, both initially and after each second tap. False after a
     * first tap, so the start cell gets its circle but no connecting band.
     */
    private var resetRange = true


    /**
     * Each item type maps to one layout in onCreateViewHolder and one holder class in
     * onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (calendarCalendarItems!![position]) {
            is CalendarItem.TitleItem -> TYPE_TITLE
            is CalendarItem.DateItem -> TYPE_DATE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TITLE -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.list_title_item, parent, false)
                CalendarTitleViewHolder(itemView)
            }
            TYPE_DATE -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.list_date_item, parent, false)
                CalendarDateViewHolder(itemView)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int {
        return calendarCalendarItems!!.size
    }

    /**
     * The holder binds the text and the click listener first. The styling after it depends on
     * where this position falls relative to the current selection.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val calendarItem = calendarCalendarItems!![position]

        when (holder.itemViewType) {
            TYPE_TITLE -> (holder as CalendarTitleViewHolder).bind(calendarItem as CalendarItem.TitleItem)
            TYPE_DATE -> {
                (holder as CalendarDateViewHolder).bind(calendarItem as CalendarItem.DateItem)

                val dateItemView = holder.itemView.findViewById<TextView>(R.id.date_text_view)
                val rangBGView = holder.itemView.findViewById<FrameLayout>(R.id.date_bg_view) as FrameLayout


                // Endpoints get the filled circle. With a complete range, the start's band extends
                // to the right and the end's band to the left, so they join the in-range cells. If
                // start and end are the same cell, the start branch wins.
                if (position == selectedStartPosition || position == selectedEndPosition) {

                    dateItemView.setBackgroundResource(R.drawable.calendar_selected_background)
                    dateItemView.setTextColor(context.getColor(R.color.white))

                    if(resetRange) {
                        if (calendarItem.date != -5) {
                            if (position == selectedStartPosition) {
                                rangBGView.setBackgroundResource(R.drawable.rectangle_right_background)
                            } else {
                                rangBGView.setBackgroundResource(R.drawable.rectangle_left_background)
                            }
                        }
                    }else{

                        rangBGView.setBackgroundColor(context.getColor(R.color.transparent))
                    }



                } else if (position < selectedEndPosition && position >= (selectedStartPosition + 1)) {

                    //  選取範圍
                    if(resetRange) {
                        // Covers cells strictly between the endpoints: with start 10 and end 14,
                        // positions 11, 12 and 13 are in range. While end is -1 after a first tap,
                        // no position matches. Cells whose date is -5 stay transparent even inside
                        // the range.
                        if (calendarItem.date != -5) {
                            rangBGView.setBackgroundColor(context.getColor(R.color.range_bg))
                            dateItemView.setBackgroundColor(context.getColor(R.color.transparent))
                            dateItemView.setTextColor(context.getColor(R.color.black))
                        } else {
                            rangBGView.setBackgroundColor(context.getColor(R.color.transparent))
                            dateItemView.setBackgroundColor(context.getColor(R.color.transparent))
                            dateItemView.setTextColor(context.getColor(R.color.black))
                        }
                    }else{
                        rangBGView.setBackgroundColor(context.getColor(R.color.transparent))
                        dateItemView.setBackgroundColor(context.getColor(R.color.transparent))
                        dateItemView.setTextColor(context.getColor(R.color.black))

                    }
                } else {
                    //  一般狀態
                    rangBGView.setBackgroundColor(context.getColor(R.color.transparent))
                    // Plain cells are reset explicitly because recycled views keep the previous
                    // row's styling.
                    dateItemView.setBackgroundColor(context.getColor(R.color.transparent))
                    dateItemView.setTextColor(context.getColor(R.color.black))
                }
            }

            else -> {}
        }
    }

    inner class CalendarTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(calendarItem: CalendarItem.TitleItem) {
            val itemView = itemView.findViewById<TextView>(R.id.title_text_view)
            itemView.text = calendarItem.title
        }
    }

    /**
     * Besides showing the day number, this holder owns the tap logic that changes the adapter's
     * selection state.
     */
    inner class CalendarDateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(calendarItem: CalendarItem.DateItem) {
            val dateItemView = itemView.findViewById<TextView>(R.id.date_text_view)
            val rangBGView = itemView.findViewById<FrameLayout>(R.id.date_bg_view) as FrameLayout

            // Only cells whose date is not -5 show a number and get a click listener here. The
            // others show empty text.
            if (calendarItem.date != -5) {
                //  顯示日期
                dateItemView.text = calendarItem.date.toString()
                // The listener below captures this bind-time position and stores it as the start
                // or the end.
                val position = adapterPosition
                /* 設定UI選中 */
                if (position != RecyclerView.NO_POSITION) {
                    rangBGView.setOnClickListener {
                        // The tap count is shared by every cell. Odd taps start a new range and
                        // clear the end. Even taps set the end, put the two endpoints in order
                        // and report the pair.
                        count++
                        if (count % 2 == 1) {
                            // The end is cleared so the old range stops drawing until the second
                            // tap.
                            selectedEndPosition = -1 //  reset
                            selectedStartPosition = position
                            /* add date item item */
                            selectedStartCalendarItem = (calendarItem)
                            resetRange = false
                        } else {
                            selectedEndPosition = position
                            /* add date item item */
                            selectedEndCalendarItem = (calendarItem)
                            // Swaps the endpoints so start is never after end, whatever the tap
                            // order. Tapping 12 and then 8 gives start 8 and end 12, with the
                            // items swapped to match.
                            if (selectedEndPosition < selectedStartPosition) {
                                val startPosition = selectedStartPosition
                                selectedStartPosition = selectedEndPosition
                                selectedEndPosition = startPosition
                                val startItem = selectedStartCalendarItem
                                selectedStartCalendarItem = selectedEndCalendarItem
                                selectedEndCalendarItem = startItem
                            }
                            resetRange = true

                            // Only complete ranges are reported. An item in the pair can be null
                            // only if it was restored that way through the constructor.
                            onItemClick(Pair(selectedStartPosition, selectedEndPosition), Pair(selectedStartCalendarItem, selectedEndCalendarItem))
                        }
                        // Every cell is redrawn because the old endpoints and every in-range cell
                        // may change style.
                        notifyDataSetChanged()
                    }
                }
            } else {
                //  不顯示任何日期
                dateItemView.text = ""
            }

        }
    }


    /**
     * Empties the held list in place rather than replacing it, so getItemCount becomes 0. The
     * selection fields are left unchanged.
     */
    fun clearList() {
        calendarCalendarItems?.clear()
        notifyDataSetChanged()
    }
}
