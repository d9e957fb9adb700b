/*
 * Builds a MainRemoteRepoImpl from a GOCAYINMPAPIService and a GOCAYINAPIService, each obtained
 * through its own provider. Each get() call resolves both providers and constructs a new
 * repository through newInstance. The MP service comes first here, the reverse of the order
 * LoginRemoteRepoImpl_Factory uses, so check the parameter order when adding or moving a
 * dependency.
 */
package com.bradaza.meetingpost.data.repository.main;

import com.bradaza.meetingpost.data.source.remote.service.GOCAYINAPIService;
import com.bradaza.meetingpost.data.source.remote.service.GOCAYINMPAPIService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MainRemoteRepoImpl_Factory implements Factory<MainRemoteRepoImpl> {
  private final Provider<GOCAYINMPAPIService> gocayinMPAPIServiceProvider;

  private final Provider<GOCAYINAPIService> gocayinApiServiceProvider;

  public MainRemoteRepoImpl_Factory(Provider<GOCAYINMPAPIService> gocayinMPAPIServiceProvider,
      Provider<GOCAYINAPIService> gocayinApiServiceProvider) {
    this.gocayinMPAPIServiceProvider = gocayinMPAPIServiceProvider;
    this.gocayinApiServiceProvider = gocayinApiServiceProvider;
  }

  @Override
  public MainRemoteRepoImpl get() {
    // The MP service is passed first to match the MainRemoteRepoImpl constructor.
    return newInstance(gocayinMPAPIServiceProvider.get(), gocayinApiServiceProvider.get());
  }

  public static MainRemoteRepoImpl_Factory create(
      javax.inject.Provider<GOCAYINMPAPIService> gocayinMPAPIServiceProvider,
      javax.inject.Provider<GOCAYINAPIService> gocayinApiServiceProvider) {
    // Both javax.inject providers are wrapped with Providers.asDaggerProvider before being stored,
    // and they keep the MP-first order.
    return new MainRemoteRepoImpl_Factory(Providers.asDaggerProvider(gocayinMPAPIServiceProvider), Providers.asDaggerProvider(gocayinApiServiceProvider));
  }

  public static MainRemoteRepoImpl_Factory create(
      Provider<GOCAYINMPAPIService> gocayinMPAPIServiceProvider,
      Provider<GOCAYINAPIService> gocayinApiServiceProvider) {
    return new MainRemoteRepoImpl_Factory(gocayinMPAPIServiceProvider, gocayinApiServiceProvider);
  }

  /**
   * The two parameters have different types, so calling with the arguments in login-factory order
   * would fail to compile.
   */
  public static MainRemoteRepoImpl newInstance(GOCAYINMPAPIService gocayinMPAPIService,
      GOCAYINAPIService gocayinApiService) {
    return new MainRemoteRepoImpl(gocayinMPAPIService, gocayinApiService);
  }
}
