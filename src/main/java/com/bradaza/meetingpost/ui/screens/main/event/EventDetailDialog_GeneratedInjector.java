package com.bradaza.meetingpost.ui.screens.main.event;

/**
 * Declares one method through which dependencies are injected into an EventDetailDialog.
 */
public interface EventDetailDialog_GeneratedInjector {
  void injectEventDetailDialog(EventDetailDialog eventDetailDialog);
}
