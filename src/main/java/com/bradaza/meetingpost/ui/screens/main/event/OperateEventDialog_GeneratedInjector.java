package com.bradaza.meetingpost.ui.screens.main.event;

/**
 * Declares one method through which dependencies are injected into an OperateEventDialog.
 */
public interface OperateEventDialog_GeneratedInjector {
  void injectOperateEventDialog(OperateEventDialog operateEventDialog);
}
