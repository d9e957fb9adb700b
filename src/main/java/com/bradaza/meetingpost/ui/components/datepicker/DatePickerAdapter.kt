/*
 * Shows one month as a grid of day numbers and reports the tapped day as a Calendar. Setting
 * calendarData copies the month bounds and the today and default positions into private fields,
 * and clears the tapped selection. onBindViewHolder styles each cell in layers: normal, then
 * greyed outside the month, then today, then selected, with later layers overwriting earlier ones.
 * A tap inside the month builds the Calendar, stores the position in selectedItem and redraws all
 * cells.
 */
package com.bradaza.meetingpost.ui.components.datepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.data.item.calendar.CalendarData
import com.bradaza.meetingpost.data.item.calendar.DataOfMonth
import com.bradaza.meetingpost.data.item.calendar.DefaultItem
import com.bradaza.meetingpost.data.item.calendar.TodayItem
import java.util.Calendar

/**
 * onItemClick receives a newly built Calendar for each tap inside the month.
 */
class DatePickerAdapter(private val context: Context, private val onItemClick: (Calendar) -> Unit) : RecyclerView.Adapter<DatePickerAdapter.ViewHolder>() {

    companion object {
        private const val TAG = "DatePickerDialogAdapter"
    }

    var calendarData: CalendarData? = null
        set(value) {
            field = value
            // A null value is stored, but the fields from the previous month stay in place.
            if (value != null) {
                updateCalendarData(value)
            }
        }

    private fun updateCalendarData(calendarData: CalendarData) {
        updateDataOfMonth(calendarData.dataOfMonth)
        updateTodayItem(calendarData.todayItem)
        updateDefaultItem(calendarData.defaultItem)
        // A new month starts with no tap, so the default position shows as selected again until
        // the user taps.
        selectedItem = -1
        notifyDataSetChanged()
    }

    private fun updateDataOfMonth(dataOfMonth: DataOfMonth) {
        dayList = dataOfMonth.dayList
        // monthStart and monthEnd form an inclusive range of adapter positions holding the month's
        // own days. All other positions in dayList are drawn disabled and ignore taps.
        monthStart = dataOfMonth.monthPosition.first
        monthEnd = dataOfMonth.monthPosition.second
    }

    private fun updateTodayItem(todayItem: TodayItem) {
        isTodayMonth = todayItem.isTodayMonth
        todayPosition = todayItem.todayPosition
    }

    private fun updateDefaultItem(defaultItem: DefaultItem) {
        isDefaultMonth = defaultItem.isDefaultMonth
        defaultPosition = defaultItem.defaultPosition
    }

    private var isDefaultMonth = false
    private var isTodayMonth = false

    /**
     * Stays -1 until a tap after the last calendarData. While it is -1, the default position is
     * highlighted instead.
     */
    private var selectedItem = -1
    private var dayList = listOf<Int>()
    private var monthStart = -1
    private var monthEnd = -1
    private var todayPosition = -1
    private var defaultPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_calendar_cell, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(dayList[position]) // 取得日期並 bind

        val dayItemView = holder.itemView.findViewById<TextView>(R.id.day)
        //  設置normal的UI
        setNormalUI(dayItemView)

        //  超過本月狀態
        if(position < monthStart || position > monthEnd){
            setDisableUI(dayItemView)
        }

        //  today
        if(position == todayPosition && isTodayMonth && todayPosition != selectedItem){
            setTodayUI(dayItemView)
        }

        // The selected style is applied last, so it wins over the disabled and today styles.
        if (selectedItem != -1) {
            if (position == selectedItem)
                setSelectedUI(dayItemView)
        }else{
            if (position == defaultPosition && isDefaultMonth)
                setSelectedUI(dayItemView)
        }
    }

    private fun setTodayUI(dayItemView: TextView) {
        dayItemView.setBackgroundResource(R.drawable.calendar_today_background)
        dayItemView.setTextColor(context.getColor(R.color.blue))
    }

    private fun setSelectedUI(dayItemView: TextView) {
        dayItemView.setBackgroundResource(R.drawable.calendar_selected_background)
        dayItemView.setTextColor(context.getColor(R.color.white))
    }

    private fun setDisableUI(dayItemView: TextView) {
        dayItemView.setBackgroundColor(context.getColor(R.color.transparent))
        dayItemView.setTextColor(context.getColor(R.color.light_gray))
    }

    private fun setNormalUI(dayItemView: TextView) {
        dayItemView.setBackgroundColor(context.getColor(R.color.transparent))
        dayItemView.setTextColor(context.getColor(R.color.black))
    }

    override fun getItemCount(): Int {
        return dayList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val dayTextView: TextView = itemView.findViewById(R.id.day)

        init {
            // Taps outside monthStart..monthEnd do nothing, so greyed cells cannot be chosen.
            itemView.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    /* 設定選中初值 */
                    if (position in monthStart..monthEnd) {
                        // The callback runs before selectedItem changes and before the grid is
                        // redrawn.
                        onItemClick(setNewCalendar(position))
                        selectedItem = position
                        notifyDataSetChanged()
                    }
                }
            }
        }

        fun bind(calendarDay: Int) {
            dayTextView.text = calendarDay.toString()
        }

        /**
         * Cloning leaves the month's shared Calendar unchanged. The day comes from the offset to
         * monthStart: with monthStart 3, position 3 is day 1 and position 9 is day 7.
         */
        private fun setNewCalendar(position: Int): Calendar {
            val calendar = calendarData?.dataOfMonth?.calendar?.clone() as Calendar
            val monthStartEnd = calendarData?.dataOfMonth?.monthPosition
            calendar.set(Calendar.DAY_OF_MONTH, position - monthStartEnd!!.first + 1)
            return calendar
        }
    }
}
