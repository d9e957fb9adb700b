/*
 * Holds EventViewModel's class name as the lazy map key string for the binds entry.
 */
package com.bradaza.meetingpost.viewmodel;

public final class EventViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.bradaza.meetingpost.viewmodel.EventViewModel";

  static EventViewModel keepFieldType;
}
