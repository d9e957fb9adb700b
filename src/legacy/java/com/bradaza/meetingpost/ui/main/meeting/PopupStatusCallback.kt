/*
 * Stores the popup status on the fragment, then calls setPopupAdapter to rebuild the popup.
 */
package com.bradaza.meetingpost.ui.main.meeting

class PopupStatusCallback(private val fragment: MeetingFragment) : (Int?) -> Unit {
    override fun invoke(meetingStatus: Int?) {
        fragment.popupStatus = meetingStatus
        fragment.setPopupAdapter()
    }
}
