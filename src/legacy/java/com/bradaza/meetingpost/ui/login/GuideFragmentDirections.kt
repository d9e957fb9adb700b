/*
 * Builds the two argument-free navigation actions out of the guide screen, to the CMS login and
 * GOCAYIN login screens. GuideFragment's CMS button uses the first to leave this screen.
 */
package com.bradaza.meetingpost.ui.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.bradaza.meetingpost.R

class GuideFragmentDirections private constructor() {
    companion object {
        fun actionGuideFragmentToCMSLoginFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_guideFragment_to_CMSLoginFragment)

        fun actionGuideFragmentToGocayinLoginFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_guideFragment_to_gocayinLoginFragment)
    }
}
