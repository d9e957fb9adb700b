/*
 * Turns a flat list of month-title rows and day cells into a scrolling calendar and paints each
 * day cell from the current start and end selection. A tap on an enabled day works out a new start
 * and end pair and passes it out through the callback. The adapter never changes its own
 * selection, so the new pair appears only after the caller writes it back into selectedStartDate
 * and selectedEndDate. Each of those setters, and the dataList setter, redraws the whole list.
 */
package com.bradaza.meetingpost.ui.components.datepicker.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.ui.components.datepicker.data.DateRangePickerItem

import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

/**
 * onDateRangeSelected is the only way out for taps; its second argument is null whenever a new
 * range is being started.
 */
class DateRangePickerAdapter(
    private val context: Context,
    private val locale: Locale,
    private val onDateRangeSelected: (LocalDate?, LocalDate?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemViewType, onCreateViewHolder and onBindViewHolder must all agree on these two values,
     * because each casts its holder or item according to them.
     */
    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_DATE = 1
    }

    /**
     * Replacing the list redraws every row; nothing here diffs the old list against the new one.
     */
    var dataList: List<DateRangePickerItem> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged() // 更新 RecyclerView
        }

    /**
     * Setting the start and end one after another causes two full redraws.
     */
    var selectedStartDate: LocalDate? = null
        set(value) {
            field = value
            notifyDataSetChanged() // 更新 RecyclerView
        }

    var selectedEndDate: LocalDate? = null
        set(value) {
            field = value
            notifyDataSetChanged() // 更新 RecyclerView
        }

    /**
     * Read once when the adapter is built, so the today highlight keeps that date for the
     * adapter's whole life.
     */
    val today: LocalDate = LocalDate.now()

    /**
     * Every item type has to map to one of the two view types here, or onCreateViewHolder throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (dataList[position]) {
            is DateRangePickerItem.TitleItem -> TYPE_TITLE
            is DateRangePickerItem.DateItem -> TYPE_DATE
        }
    }

    // 創建 View Holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_TITLE -> {
                val view = inflater.inflate(R.layout.list_title_item, parent, false)
                TitleViewHolder(view)
            }

            TYPE_DATE -> {
                val view = inflater.inflate(R.layout.list_date_item, parent, false)
                DateViewHolder(view)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int = dataList.size

    // 綁定數據到 View Holder
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataList[position]
        // Branches on the holder's view type and casts the item to match, which is only valid
        // while getItemViewType still agrees with the data at this position.
        when (holder.itemViewType) {
            TYPE_TITLE -> {
                val titleViewHolder = holder as TitleViewHolder
                titleViewHolder.bind((item as DateRangePickerItem.TitleItem))
            }

            TYPE_DATE -> {
                val dateViewHolder = holder as DateViewHolder
                dateViewHolder.bind(
                    (item as DateRangePickerItem.DateItem),
                    selectedStartDate,
                    selectedEndDate
                )
            }

        }
    }

    // 將年和月轉換為 MMM yyyy 格式的日期
    private fun getYearMonthFormat(yearMonth: YearMonth): String {
        // Joins the short month name and the year with a single space, giving the "Sep 2024" form
        // shown in the title.
        return "${getShortMonthFormat(yearMonth)} ${yearMonth.year}"
    }

    // 取得月份縮寫，西班牙文首字母大寫
    private fun getShortMonthFormat(yearMonth: YearMonth): String {
        // The short month name comes from the adapter's locale rather than the device default.
        var theMonth = yearMonth.month.getDisplayName(TextStyle.SHORT, locale)

        // Only Spanish gets its first letter upper-cased, using the same locale's casing rules;
        // every other language is returned exactly as the JDK formats it.
        if (locale.language == "es") {
            theMonth = theMonth.replaceFirstChar { it.uppercase(locale) }
        }
        return theMonth
    }

    // 表格項目
    inner class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are looked up once per holder and reused when RecyclerView recycles the
         * holder for another day.
         */
        private val dayTextView: TextView = itemView.findViewById(R.id.day_text_view)
        private val dayLayout: ViewGroup = itemView.findViewById(R.id.day_layout)

        fun bind(
            dateItem: DateRangePickerItem.DateItem,
            selectedStartDate: LocalDate?,
            selectedEndDate: LocalDate?
        ) {
            // Formatting with Locale.US keeps the day number in ASCII digits, whatever the
            // picker's locale is.
            dayTextView.text = String.format(Locale.US, "%d", dateItem.date.dayOfMonth)

            val isSelectedStartDate = dateItem.date == selectedStartDate
            val isSelectedEndDate = dateItem.date == selectedEndDate
            // The range check excludes both ends. For example, with start 5 and end 9, days 6 to 8
            // are in the range, while days 5 and 9 take the selected branch below.
            val isInRange =
                selectedStartDate != null && selectedEndDate != null && dateItem.date > selectedStartDate && dateItem.date < selectedEndDate

            val isToday = dateItem.date == today

            // Holders are recycled, so every branch resets the backgrounds and text colour it
            // uses; otherwise one day's styling would leak into the next day bound to that view.
            if (dateItem.enable) {
                if (isSelectedStartDate || isSelectedEndDate) {
                    dayTextView.setBackgroundResource(R.drawable.day_background_selected)
                    dayTextView.setTextColor(context.getColor(R.color.white))

                    // While only one end is chosen, the selected circle has no band behind it.
                    // Once both ends exist, the start cell gets the right-hand rectangle and the
                    // end cell the left-hand one.
                    if (selectedStartDate == null || selectedEndDate == null) {
                        dayLayout.setBackgroundColor(Color.TRANSPARENT)
                    } else if (isSelectedStartDate) {
                        dayLayout.setBackgroundResource(R.drawable.rectangle_right_background)
                    } else {
                        dayLayout.setBackgroundResource(R.drawable.rectangle_left_background)
                    }

                } else if (isInRange) {
                    dayLayout.setBackgroundColor(context.getColor(R.color.range_bg))
                    dayTextView.setBackgroundColor(Color.TRANSPARENT)
                    dayTextView
                        .setTextColor(context.getColor(R.color.black)) // 范围内的文本颜色
                } else {
                    dayLayout.setBackgroundColor(Color.TRANSPARENT)
                    dayTextView.setBackgroundColor(Color.TRANSPARENT)
                    dayTextView.setTextColor(context.getColor(R.color.black)) // 默认文本颜色

                    if (isToday) { // 当天
                        dayTextView.setBackgroundResource(R.drawable.day_background_today)
                        dayTextView
                            .setTextColor(context.getColor(R.color.blue)) // 当天的文本颜色
                    }
                }

                // Taps follow these rules: if both ends are already set, or no start is set, the
                // tapped day becomes a new start. A tap on or before the start also restarts the
                // range. Any later tap becomes the end. For example, with start 5 and no end,
                // tapping 3 sends (3, null) and tapping 8 sends (5, 8).
                dayLayout.setOnClickListener {
                    if (selectedStartDate != null && selectedEndDate != null) {
                        onDateRangeSelected(dateItem.date, null)
                    } else if (selectedStartDate == null) {
                        onDateRangeSelected(dateItem.date, null)
                    } else if (dateItem.date <= selectedStartDate) {
                        onDateRangeSelected(dateItem.date, null)
                    } else {
                        onDateRangeSelected(selectedStartDate, dateItem.date)
                    }
                }
            } else {
                // Disabled cells keep their space in the grid but show nothing. The click listener
                // is cleared so a recycled holder cannot still react with a stale date.
                dayTextView.setTextColor(context.getColor(R.color.transparent))
                dayTextView.setBackgroundColor(Color.TRANSPARENT)
                dayLayout.setBackgroundColor(Color.TRANSPARENT)
                dayLayout.setOnClickListener(null)
            }
        }
    }


    // 標題項目（年和月）
    inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.title_text_view)

        fun bind(titleItem: DateRangePickerItem.TitleItem) {
            // 顯示年和月，例如 "Sep 2024"
            titleTextView.text = getYearMonthFormat(titleItem.yearMonth)
        }
    }

}
