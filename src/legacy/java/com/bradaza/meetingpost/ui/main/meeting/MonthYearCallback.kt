/*
 * Splits a (month, year) pair into the fragment's monthSelected and yearSelected fields.
 */
package com.bradaza.meetingpost.ui.main.meeting

class MonthYearCallback(private val fragment: MeetingFragment) : (Pair<Int, Int>) -> Unit {
    override fun invoke(pair: Pair<Int, Int>) {
        fragment.monthSelected = pair.first
        fragment.yearSelected = pair.second
    }
}
