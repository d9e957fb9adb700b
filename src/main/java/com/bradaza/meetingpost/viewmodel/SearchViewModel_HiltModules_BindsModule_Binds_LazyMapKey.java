/*
 * Holds SearchViewModel's class name as the lazy map key string for the binds entry.
 */
package com.bradaza.meetingpost.viewmodel;

public final class SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.bradaza.meetingpost.viewmodel.SearchViewModel";

  static SearchViewModel keepFieldType;
}
