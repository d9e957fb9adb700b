/*
 * Supplies the GOCAYINMPAPIService to Dagger with no dependencies of its own: get() passes the
 * stored NetworkModule to the static provideCloudAPIService, which calls the module's
 * provideCloudAPIService and rejects null.
 */
package com.bradaza.meetingpost.di.module;

import com.bradaza.meetingpost.data.source.remote.service.GOCAYINMPAPIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideCloudAPIServiceFactory implements Factory<GOCAYINMPAPIService> {
  private final NetworkModule module;

  public NetworkModule_ProvideCloudAPIServiceFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public GOCAYINMPAPIService get() {
    // Calls the module again on each get(), since nothing is cached here.
    return provideCloudAPIService(module);
  }

  public static NetworkModule_ProvideCloudAPIServiceFactory create(NetworkModule module) {
    return new NetworkModule_ProvideCloudAPIServiceFactory(module);
  }

  public static GOCAYINMPAPIService provideCloudAPIService(NetworkModule instance) {
    // Null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudAPIService());
  }
}
