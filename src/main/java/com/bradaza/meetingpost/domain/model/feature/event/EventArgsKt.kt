/*
 * Extension helpers read the action type, the global login account's type and the event's repeat
 * value; canEditRoom combines the action and account checks.
 */
@file:JvmName("EventArgsKt")

package com.bradaza.meetingpost.domain.model.feature.event

import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.GlobalVariables

fun EventArgs.isAddEvent() = this.actionType == Constants.ActionType.ADD

fun EventArgs.isEditEvent() = this.actionType == Constants.ActionType.EDIT

// Account type 0 is a CMS account
fun EventArgs.isCmsAccount() =
    GlobalVariables.loginAccount?.accountType == 0

// Account type 1 is a GO CAYIN account
fun EventArgs.isGoCayinAccount() =
    GlobalVariables.loginAccount?.accountType == 1

fun EventArgs.isRepeatEvent(): Boolean {
    // Any repeat value other than 0 counts as repeating.
    return !(this.eventItem?.eventEntity?.repeat == 0)
}

fun EventArgs.canEditRoom(): Boolean {
    // When editing, only account type 1 may change the room.
    return isAddEvent() || (isEditEvent() && isGoCayinAccount())
}
