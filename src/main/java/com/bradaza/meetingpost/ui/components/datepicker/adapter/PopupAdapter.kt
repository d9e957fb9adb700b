/*
 * Drives a popup list that shows either the twelve localized month names or five years around a
 * selected date, switching between them through updatePopupType. The current choice is stored as
 * indices into monthList and yearList. Those indices feed the button titles, the selected-row
 * highlight and the tap handling. A tap updates one index and reports the first day of the new
 * year-month only when the pair actually changed. With past dates disabled, rows before the
 * current month or year are dimmed and ignore taps.
 */
package com.bradaza.meetingpost.ui.components.datepicker.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.ui.components.datepicker.component.DatePicker

import java.text.DateFormatSymbols
import java.time.LocalDate
import java.time.YearMonth
import java.util.Locale

class PopupAdapter(
    val context: Context,
    val locale: Locale,
    private val onYearMonthChange: (LocalDate) -> Unit
) : RecyclerView.Adapter<PopupAdapter.ViewHolder>() {

    companion object {
        private const val TAG = "PopupAdapter"
    }

    private val monthList = getMonthList()
    /**
     * The year list is a five-entry window centred on a date: for year Y it holds Y-2 through Y+2
     * as strings.
     */
    private var yearList = getYearList(LocalDate.now())
    private var selectedMonthIndex =
        LocalDate.now().monthValue - 1 // 注意月份從 1 開始，但陣列索引從 0 開始
    /**
     * Index 2 is the middle of that window, which is the current year, matching how yearList is
     * built just above.
     */
    private var selectedYearIndex = 2

    private var disablePastDates = false

    /**
     * Setting a date rebuilds the year window around its year, so indexOf always finds that year
     * at index 2. The list is then refreshed for whichever popup type is showing.
     */
    var selectedYearMonth: LocalDate = LocalDate.now()
        set(value) {
            field = value
            selectedMonthIndex = value.monthValue - 1
            yearList = getYearList(value)
            selectedYearIndex = yearList.indexOf(value.year.toString())
            updateDataList()
        }

    /**
     * Starts as the month names, matching the MONTH popup type that popupType starts with.
     */
    private var dataList: List<String> = monthList

    private fun setDataList(value: List<String>) {
        dataList = value
        notifyDataSetChanged() // 更新 RecyclerView
    }

    private var popupType = DatePicker.PopupType.MONTH


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.list_popup_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount() = dataList.size

    fun updatePopupType(type: DatePicker.PopupType) {
        this.popupType = type
        updateDataList()
    }

    private fun updateDataList() {
        // Swaps the whole list and redraws it. The selection indices are kept as they are, so they
        // must stay valid for both lists.
        setDataList(if (popupType == DatePicker.PopupType.MONTH) monthList else yearList)
    }

    private fun getMonthList(): List<String> {
        // The symbols hold a thirteenth, empty name for calendars that have one; only twelve are named.
        val months = DateFormatSymbols.getInstance(locale).months.take(12)

        var monthList = months
        if (locale.language == "es") {
            monthList = months.map {
                if (it.isNotEmpty()) {
                    // Upper-cases just the first character with root-locale rules and leaves the
                    // rest of the name as it is. Empty entries pass through unchanged.
                    it[0].toString().uppercase(Locale.ROOT) + it.substring(1)
                } else {
                    it
                }
            }
        }
        Log.d(TAG, "monthList: ${monthList}")
        return monthList
    }

    private fun getYearList(selectedYearMonth: LocalDate): List<String> {
        val year = selectedYearMonth.year
        val yearList = (year - 2..year + 2).map {
            it.toString()
        }
        Log.d(TAG, "yearList: ${yearList}")
        return yearList
    }

    /**
     * Both titles are read from the current indices, so they reflect the latest tap or the latest
     * selectedYearMonth assignment.
     */
    fun getMonthButtonTitle() = monthList[selectedMonthIndex]
    fun getYearButtonTitle() = yearList[selectedYearIndex]

    /**
     * Redraws so that every row picks up the new dimming and tap blocking.
     */
    fun setDisablePastDates(enable: Boolean) {
        disablePastDates = enable
        notifyDataSetChanged() // 更新 RecyclerView
    }

    /**
     * A month row is disabled when that month in the currently selected year is before the current
     * month. A year row is disabled when the year is before the current year. Because of this,
     * switching the year changes which month rows are disabled.
     */
    private fun isDisabled(position: Int): Boolean {
        if (!disablePastDates) return false

        val currentDate = YearMonth.now()

        return when (popupType) {
            DatePicker.PopupType.MONTH -> {
                val month = YearMonth.of(
                    yearList[selectedYearIndex].toInt(),
                    position + 1
                )
                month.isBefore(currentDate)
            }

            DatePicker.PopupType.YEAR -> {
                val year = yearList[position].toInt()
                year < currentDate.year
            }
        }
    }

    // ViewHolder 内部类
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val itemTitle: TextView = itemView.findViewById(R.id.item_title)
        private val itemIcon: ImageView = itemView.findViewById(R.id.item_icon)
        private val itemLayout: ConstraintLayout = itemView.findViewById(R.id.item_layout)

        fun bind(position: Int) {
            itemTitle.text = dataList[position]

            itemTitle.alpha =
                if (isDisabled(position)) 0.3F else 1.0F

            // Only the row matching the index for the current popup type is highlighted.
            val isSelected = when (popupType) {
                DatePicker.PopupType.MONTH -> position == selectedMonthIndex
                DatePicker.PopupType.YEAR -> position == selectedYearIndex
            }

            itemIcon.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
            itemLayout.setBackgroundColor(
                context.getColor(
                    if (isSelected) R.color.selected_bg else R.color.transparent
                )
            )

            // Uses adapterPosition at tap time rather than the bound position and skips taps while
            // the holder has no position.
            itemView.setOnClickListener {
                if (!isDisabled(position) && adapterPosition != RecyclerView.NO_POSITION) {
                    // The year-month before the tap is captured here so it can be compared with
                    // the result. Tapping the row that is already selected then produces no
                    // callback, although the list still redraws.
                    val month = YearMonth.of(
                        yearList[selectedYearIndex].toInt(),
                        selectedMonthIndex + 1
                    )

                    when (popupType) {
                        DatePicker.PopupType.MONTH -> {
                            selectedMonthIndex = adapterPosition
                        }

                        DatePicker.PopupType.YEAR -> {
                            selectedYearIndex = adapterPosition
                        }
                    }


                    val updatedYearMonth = YearMonth.of(
                        yearList[selectedYearIndex].toInt(),
                        selectedMonthIndex + 1
                    )

                    if (updatedYearMonth != month) {
                        Log.d(TAG, "updatedYearMonth: ${updatedYearMonth.atDay(1)}")

                        // Reports the first day of the chosen month, so the day part of
                        // selectedYearMonth is never carried through from here.
                        onYearMonthChange(updatedYearMonth.atDay(1))
                    }

                    notifyDataSetChanged() // 更新當前視圖以顯示選中狀態
                }
            }

        }
    }
}
