package com.bradaza.meetingpost.ui.screens.main.meeting;

/**
 * Declares one method through which dependencies are injected into a MeetingFragment.
 */
public interface MeetingFragment_GeneratedInjector {
  void injectMeetingFragment(MeetingFragment meetingFragment);
}
