/*
 * Wraps the navigation action action_gocayinLoginFragment_to_guideFragment in argument-free
 * NavDirections that a NavController can navigate with, and the class itself cannot be
 * instantiated.
 */
package com.bradaza.meetingpost.ui.screens.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bradaza.meetingpost.R

class GOCAYINLoginFragmentDirections private constructor() {
  companion object {
    fun actionGocayinLoginFragmentToGuideFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_gocayinLoginFragment_to_guideFragment)
  }
}
