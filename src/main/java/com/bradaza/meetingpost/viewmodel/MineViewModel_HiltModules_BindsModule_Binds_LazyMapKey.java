/*
 * Holds MineViewModel's class name as the lazy map key for the binds entry.
 */
package com.bradaza.meetingpost.viewmodel;

public final class MineViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.bradaza.meetingpost.viewmodel.MineViewModel";

  static MineViewModel keepFieldType;
}
