/*
 * Dagger factory for the EventViewModel key set marker, delegating to KeyModule.provide and
 * sharing one instance.
 */
package com.bradaza.meetingpost.viewmodel;

import dagger.internal.Factory;

public final class EventViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the single instance, which the holder class creates on its first access.
   */
  public static EventViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EventViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final EventViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EventViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
