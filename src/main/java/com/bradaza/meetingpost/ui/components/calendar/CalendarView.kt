/*
 * Builds a container view that inflates layout_calendar into itself when it is created.
 * @JvmOverloads produces the constructors that XML inflation calls.
 */
package com.bradaza.meetingpost.ui.components.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradaza.meetingpost.R

class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_calendar, this, true)
    }
}
