/*
 * Holds MainViewModel's class name as the lazy map key for the key set entry.
 */
package com.bradaza.meetingpost.viewmodel;

public final class MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.bradaza.meetingpost.viewmodel.MainViewModel";

  static MainViewModel keepFieldType;
}
