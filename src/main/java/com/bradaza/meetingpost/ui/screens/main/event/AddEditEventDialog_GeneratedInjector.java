package com.bradaza.meetingpost.ui.screens.main.event;

/**
 * Declares one method through which dependencies are injected into an AddEditEventDialog.
 */
public interface AddEditEventDialog_GeneratedInjector {
  void injectAddEditEventDialog(AddEditEventDialog addEditEventDialog);
}
