package com.bradaza.meetingpost.ui.screens.main;

/**
 * Declares one method through which dependencies are injected into a MainActivity.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
