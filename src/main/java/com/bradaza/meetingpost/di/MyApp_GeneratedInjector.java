package com.bradaza.meetingpost.di;

// Injector for MyApp
public interface MyApp_GeneratedInjector {
  /**
   * SingletonC implements this, so MyApp is injected from the root component.
   */
  void injectMyApp(MyApp myApp);
}
