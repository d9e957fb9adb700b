/*
 * Holds MeetingViewModel's class name as the lazy map key string for the key set entry.
 */
package com.bradaza.meetingpost.viewmodel;

public final class MeetingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.bradaza.meetingpost.viewmodel.MeetingViewModel";

  static MeetingViewModel keepFieldType;
}
