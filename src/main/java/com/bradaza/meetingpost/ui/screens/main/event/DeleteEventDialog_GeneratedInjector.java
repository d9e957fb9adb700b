package com.bradaza.meetingpost.ui.screens.main.event;

/**
 * Declares one method through which dependencies are injected into a DeleteEventDialog.
 */
public interface DeleteEventDialog_GeneratedInjector {
  void injectDeleteEventDialog(DeleteEventDialog deleteEventDialog);
}
