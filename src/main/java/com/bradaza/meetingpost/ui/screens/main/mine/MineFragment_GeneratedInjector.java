package com.bradaza.meetingpost.ui.screens.main.mine;

/**
 * Declares one method through which dependencies are injected into a MineFragment.
 */
public interface MineFragment_GeneratedInjector {
  void injectMineFragment(MineFragment mineFragment);
}
