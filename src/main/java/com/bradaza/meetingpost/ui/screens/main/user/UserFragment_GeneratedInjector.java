package com.bradaza.meetingpost.ui.screens.main.user;

/**
 * Declares one method through which dependencies are injected into a UserFragment.
 */
public interface UserFragment_GeneratedInjector {
  void injectUserFragment(UserFragment userFragment);
}
