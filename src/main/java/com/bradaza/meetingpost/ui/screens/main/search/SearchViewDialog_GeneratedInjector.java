package com.bradaza.meetingpost.ui.screens.main.search;

/**
 * Declares one method through which dependencies are injected into a SearchViewDialog.
 */
public interface SearchViewDialog_GeneratedInjector {
  void injectSearchViewDialog(SearchViewDialog searchViewDialog);
}
