/*
 * Stores the popup item list on the fragment, then observes meetingPopupNowType for the view
 * lifecycle, passing the same observer instance on every call.
 */
package com.bradaza.meetingpost.ui.main.meeting

class PopupItemListCallback(private val fragment: MeetingFragment) : (List<String>) -> Unit {
    private val statusObserver = ObserverFunctionAdapter(PopupStatusCallback(fragment))

    override fun invoke(list: List<String>) {
        fragment.popupItemList = list
        fragment.dateTimeViewModel.meetingPopupNowType.observe(
            fragment.viewLifecycleOwner,
            statusObserver
        )
    }
}
