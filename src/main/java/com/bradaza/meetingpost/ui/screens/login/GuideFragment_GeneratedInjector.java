package com.bradaza.meetingpost.ui.screens.login;

/**
 * Declares one method through which dependencies are injected into a GuideFragment.
 */
public interface GuideFragment_GeneratedInjector {
  void injectGuideFragment(GuideFragment guideFragment);
}
