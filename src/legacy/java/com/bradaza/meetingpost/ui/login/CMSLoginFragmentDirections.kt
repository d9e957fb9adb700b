/*
 * Builds the argument-free navigation action from the CMS login screen to the guide screen. The
 * private constructor leaves only the companion factory.
 */
package com.bradaza.meetingpost.ui.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.bradaza.meetingpost.R

class CMSLoginFragmentDirections private constructor() {
    companion object {
        fun actionCMSLoginFragmentToGuideFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_CMSLoginFragment_to_guideFragment)
    }
}
