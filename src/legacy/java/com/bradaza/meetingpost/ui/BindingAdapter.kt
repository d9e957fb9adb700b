/*
 * Data binding adapters that turn nullable strings and numbers into TextView text: a dash for
 * missing values, truncation with an ellipsis, datetime reformatting through DateTimeConverter,
 * minute counts and comma spacing.
 */
package com.bradaza.meetingpost.ui

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bradaza.meetingpost.utils.DateTimeConverter

/**
 * A Binding Adapter applies logic to set values for attributes.
 */
@BindingAdapter("setEmptyTextDash")
fun setEmptyTextDash(textView: TextView, text: String?) {
    if (text.isNullOrEmpty()) {
        textView.text = "-"
    } else {
        textView.text = text
    }
}

@BindingAdapter("setLimitNameLength")
fun setLimitNameLength(textView: TextView, name: String?) {
    // A null name leaves the TextView's current text as it is; otherwise names longer than 12
    // characters keep their first 12, so "Conference Room A" becomes "Conference R...".
    name?.let {
        if (name.length > 12) {
            textView.text = name.substring(0, 12) + "..."
        } else {
            textView.text = name
        }
    }
}

@BindingAdapter("setLimitTitleLength")
fun setLimitTitleLength(textView: TextView, name: String?) {
    // Same rule with a 9-character limit, so "Conference Room A" becomes "Conferenc...".
    name?.let {
        if (name.length > 9) {
            textView.text = name.substring(0, 9) + "..."
        } else {
            textView.text = name
        }
    }
}

@BindingAdapter("formatToDatetime")
fun formatToDatetime(textView: TextView, datetime: String?) {
    datetime?.let {
        // The string is parsed into a calendar first and then formatted back, so the shown text
        // uses calendarFormatToDateTimeString's pattern.
        val calendar = DateTimeConverter().stringToLocalDateTimeCalendar(datetime)
        textView.text = DateTimeConverter().calendarFormatToDateTimeString(calendar)
    }
}

@BindingAdapter("setEarlierText")
fun setEarlierText(textView: TextView, earlier: Int?) {
    earlier?.let {
        // Zero or a negative value shows "None", and 15 shows "15 min(s)".
        textView.text = if (earlier > 0) "$earlier min(s)" else "None"
    }
}

@BindingAdapter("setFacilitiesText")
fun setFacilitiesText(textView: TextView, features: String?){
    // For example, "Wifi,Projector" becomes "Wifi, Projector", while "Wifi, TV" is left unchanged
    // because a space already follows the comma.
    if (features.isNullOrEmpty()) {
        textView.text = "-"
    } else {
        // Add a space after commas that directly follow a word character
        val facilitiesText = features.replace("(?<=\\w),(?!\\s)".toRegex(), ", ")
        textView.text = facilitiesText
    }
}

@BindingAdapter("setCapacityText")
fun setCapacityText(textView: TextView, capacity: Int?){
    // Only null gives a dash; a capacity of 0 is shown as "0".
    if (capacity != null) {
        textView.text = capacity.toString()
    } else {
        textView.text = "-"
    }
}
