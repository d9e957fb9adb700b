/*
 * Hands Dagger a GOCAYINAPIService by calling NetworkModule.provideGoCayinAPIService through the
 * static provideGoCayinAPIService; it takes only the module, with no providers to resolve first.
 */
package com.bradaza.meetingpost.di.module;

import com.bradaza.meetingpost.data.source.remote.service.GOCAYINAPIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideGoCayinAPIServiceFactory implements Factory<GOCAYINAPIService> {
  private final NetworkModule module;

  public NetworkModule_ProvideGoCayinAPIServiceFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public GOCAYINAPIService get() {
    // No instance is kept, so every get() runs the module method again.
    return provideGoCayinAPIService(module);
  }

  public static NetworkModule_ProvideGoCayinAPIServiceFactory create(NetworkModule module) {
    return new NetworkModule_ProvideGoCayinAPIServiceFactory(module);
  }

  public static GOCAYINAPIService provideGoCayinAPIService(NetworkModule instance) {
    // A null service causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideGoCayinAPIService());
  }
}
