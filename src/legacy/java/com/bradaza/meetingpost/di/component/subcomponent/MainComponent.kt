/*
 * An activity-scoped Dagger subcomponent for the main screen that injects its activity, fragments,
 * event dialogs, search dialog, about dialog and room bottom sheet. Bindings marked ActivityScope
 * live once per MainComponent instance. Objects injected from the same instance therefore share
 * them, while each new create() call yields fresh copies. Singletons from the parent AppComponent
 * stay visible here.
 */
package com.bradaza.meetingpost.di.component.subcomponent

import com.bradaza.meetingpost.di.ActivityScope
import com.bradaza.meetingpost.ui.main.MainActivity
import com.bradaza.meetingpost.ui.main.event.AddEditEventDialog
import com.bradaza.meetingpost.ui.main.event.DeleteEventDialog
import com.bradaza.meetingpost.ui.main.event.EventDetailDialog
import com.bradaza.meetingpost.ui.main.event.OperateEventDialog
import com.bradaza.meetingpost.ui.main.meeting.MeetingFragment
import com.bradaza.meetingpost.ui.main.mine.MineFragment
import com.bradaza.meetingpost.ui.main.mine.SelectRoomBottomSheet
import com.bradaza.meetingpost.ui.main.search.SearchViewDialog
import com.bradaza.meetingpost.ui.main.user.AboutDialog
import com.bradaza.meetingpost.ui.main.user.UserFragment
import dagger.Subcomponent

@ActivityScope
@Subcomponent
interface MainComponent {
    /**
     * Reached through AppComponent.mainComponent(). Because create takes no arguments, every
     * dependency comes from the parent graph or its modules.
     */
    @Subcomponent.Factory
    interface Factory {
        fun create(): MainComponent
    }

    fun inject(mainActivity: MainActivity)
    fun inject(meetingFragment: MeetingFragment)
    fun inject(mineFragment: MineFragment)
    fun inject(selectRoomBottomSheet: SelectRoomBottomSheet)
    fun inject(addEditEventDialog: AddEditEventDialog)
    fun inject(deleteEventDialog: DeleteEventDialog)
    fun inject(eventDetailDialog: EventDetailDialog)
    fun inject(operateEventDialog: OperateEventDialog)
    fun inject(searchViewDialog: SearchViewDialog)
    fun inject(aboutDialog: AboutDialog)
    fun inject(userFragment: UserFragment)
}
