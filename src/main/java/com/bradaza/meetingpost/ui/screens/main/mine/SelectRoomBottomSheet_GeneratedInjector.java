package com.bradaza.meetingpost.ui.screens.main.mine;

/**
 * Declares one method through which dependencies are injected into a SelectRoomBottomSheet.
 */
public interface SelectRoomBottomSheet_GeneratedInjector {
  void injectSelectRoomBottomSheet(SelectRoomBottomSheet selectRoomBottomSheet);
}
