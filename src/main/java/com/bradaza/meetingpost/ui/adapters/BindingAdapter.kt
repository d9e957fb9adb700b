/*
 * Defines data-binding adapters that format bound values into TextViews and AutoCompleteTextViews
 * from layout attributes. Each adapter works on its own. Those taking nullable input leave the
 * text unchanged on null, except bindEmptyTextDash, which shows a dash. Dates and times are
 * formatted through DateTimeConverter.
 */
package com.bradaza.meetingpost.ui.adapters

import android.os.Build
import android.text.TextUtils
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.databinding.BindingAdapter
import com.bradaza.meetingpost.utils.converter.DateTimeConverter
import java.time.LocalDateTime
import java.time.ZoneId

@BindingAdapter("bindTruncateText")
fun TextView.bindTruncateText(text: String) {
    // Measures the full text width in pixels with the view's paint. post defers the comparison
    // until after layout, when this.width holds the laid-out width instead of a possibly zero one.
    val width =  this.paint.measureText(text)
    this.post {
        if (width > this.width) {
            this.ellipsize = TextUtils.TruncateAt.END
        }
    }
}
@BindingAdapter("bindEmptyTextDash")
fun bindEmptyTextDash(textView: TextView, string: String?) {
    if (!string.isNullOrEmpty()) {
        textView.text = string
    } else {
        textView.text = "-"
    }
}

@BindingAdapter("bindLimitTitleLength")
fun TextView.bindLimitTitleLength(name: String?) {
    name?.let {
        // Keeps the first 9 characters, so a 12-character name such as "Conference A" becomes
        // "Conferenc...". Names of 9 or fewer characters are shown whole.
        if (name.length > 9) {
            this.text = name.substring(0, 9) + "..."
        } else {
            this.text = name
        }
    }
}

@RequiresApi(Build.VERSION_CODES.O)
@BindingAdapter(value = ["formatToDatetime", "zoneId"], requireAll = false)
fun TextView.formatToDatetime(datetime: String?, zoneId: ZoneId?) {
    // Falls back to the device's zone when no zoneId is bound; requireAll = false lets either
    // attribute be absent.
    val dtZoneId = zoneId ?: ZoneId.systemDefault()

    datetime?.let {
        // Parses the ISO string, then shifts it to the target zone at the same instant, so the
        // shown clock time changes but the moment does not.
        val result = DateTimeConverter().isoStringToZonedDateTime(datetime).withZoneSameInstant(dtZoneId)
        this.text = DateTimeConverter().zonedDateTimeToDateTimeString(result)
    }
}

@BindingAdapter("bindEarlierText")
fun bindEarlierText(textView: TextView, earlier: Int?) {
    earlier?.let {
        // A value of 15 shows "15 min(s)", and zero or a negative value shows "None".
        when {
            earlier > 0 -> {
                textView.text = "$earlier min(s)"
            }
            else -> textView.text = "None"
        }
    }
}

@BindingAdapter("bindFacilitiesText")
fun TextView.bindFacilitiesText(features: String?) {
    if (!features.isNullOrEmpty()) {
        // Adds a space after each comma that follows a word character and is not already followed
        // by whitespace. For example, "Wifi,TV, Projector" becomes "Wifi, TV, Projector".
        this.text = features.replace(Regex("(?<=\\w),(?!\\s)"), ", ")
    }
}

@BindingAdapter("bindCapacityText")
fun TextView.bindCapacityText(capacity: Int?) {
    capacity?.let {
        this.text = capacity.toString()
    }
}

@BindingAdapter("bindDate")
fun bindDate(autoCompleteTextView: AutoCompleteTextView, dateTime: LocalDateTime) {
    // Shows only the date part of the value; bindTime below does the same with the time part.
    autoCompleteTextView.setText(DateTimeConverter().getDateFormat(dateTime.toLocalDate()))
}

@BindingAdapter("bindTime")
fun bindTime(autoCompleteTextView: AutoCompleteTextView, dateTime: LocalDateTime) {
    autoCompleteTextView.setText(DateTimeConverter().getTimeFormat(dateTime.toLocalTime()))
}
