/*
 * Builds the argument-free navigation action from the GOCAYIN login screen to the guide screen.
 * The constructor is private, so it is reached only through the companion factory.
 */
package com.bradaza.meetingpost.ui.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.bradaza.meetingpost.R

class GOCAYINLoginFragmentDirections private constructor() {
    companion object {
        fun actionGocayinLoginFragmentToGuideFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_gocayinLoginFragment_to_guideFragment)
    }
}
