/*
 * Supplies two argument-free navigation actions from the guide screen, one to the CMS login
 * fragment and one to the GoCayin login fragment; GuideFragment calls the CMS one.
 */
package com.bradaza.meetingpost.ui.screens.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bradaza.meetingpost.R

class GuideFragmentDirections private constructor() {
  public companion object {
    public fun actionGuideFragmentToCMSLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_guideFragment_to_CMSLoginFragment)

    public fun actionGuideFragmentToGocayinLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_guideFragment_to_gocayinLoginFragment)
  }
}
