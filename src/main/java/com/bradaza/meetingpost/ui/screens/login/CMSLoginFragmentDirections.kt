/*
 * Wraps the navigation action action_CMSLoginFragment_to_guideFragment in argument-free
 * NavDirections, and the private constructor leaves the companion function as the only entry
 * point.
 */
package com.bradaza.meetingpost.ui.screens.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bradaza.meetingpost.R

class CMSLoginFragmentDirections private constructor() {
  companion object {
    fun actionCMSLoginFragmentToGuideFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_CMSLoginFragment_to_guideFragment)
  }
}
