package com.bradaza.meetingpost.ui.screens.login;

/**
 * Declares one method through which dependencies are injected into a CMSLoginFragment.
 */
public interface CMSLoginFragment_GeneratedInjector {
  void injectCMSLoginFragment(CMSLoginFragment cMSLoginFragment);
}
