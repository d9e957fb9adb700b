package com.bradaza.meetingpost.ui.screens.login;

/**
 * Declares one method through which dependencies are injected into a LoginActivity.
 */
public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
