/*
 * Builds a LoginRemoteRepoImpl from two remote service objects, GOCAYINAPIService and
 * GOCAYINMPAPIService, each obtained through its own provider. The constructor only stores the
 * providers. Each get() call asks both providers and passes the results to newInstance, which
 * forwards them to the repository constructor in the same order. The two create overloads build
 * the same factory and differ only in whether javax.inject providers are first wrapped into Dagger
 * providers.
 */
package com.bradaza.meetingpost.data.repository.login;

import com.bradaza.meetingpost.data.source.remote.service.GOCAYINAPIService;
import com.bradaza.meetingpost.data.source.remote.service.GOCAYINMPAPIService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LoginRemoteRepoImpl_Factory implements Factory<LoginRemoteRepoImpl> {
  private final Provider<GOCAYINAPIService> gocayinAPIServiceProvider;

  private final Provider<GOCAYINMPAPIService> gocayinMPAPIServiceProvider;

  public LoginRemoteRepoImpl_Factory(Provider<GOCAYINAPIService> gocayinAPIServiceProvider,
      Provider<GOCAYINMPAPIService> gocayinMPAPIServiceProvider) {
    this.gocayinAPIServiceProvider = gocayinAPIServiceProvider;
    this.gocayinMPAPIServiceProvider = gocayinMPAPIServiceProvider;
  }

  @Override
  public LoginRemoteRepoImpl get() {
    // The providers are read in argument order, the API service before the MP service, so the
    // repository receives them in the order its constructor declares.
    return newInstance(gocayinAPIServiceProvider.get(), gocayinMPAPIServiceProvider.get());
  }

  public static LoginRemoteRepoImpl_Factory create(
      javax.inject.Provider<GOCAYINAPIService> gocayinAPIServiceProvider,
      javax.inject.Provider<GOCAYINMPAPIService> gocayinMPAPIServiceProvider) {
    // Each javax.inject provider is wrapped separately with Providers.asDaggerProvider so that it
    // fits the Dagger-typed constructor.
    return new LoginRemoteRepoImpl_Factory(Providers.asDaggerProvider(gocayinAPIServiceProvider), Providers.asDaggerProvider(gocayinMPAPIServiceProvider));
  }

  public static LoginRemoteRepoImpl_Factory create(
      Provider<GOCAYINAPIService> gocayinAPIServiceProvider,
      Provider<GOCAYINMPAPIService> gocayinMPAPIServiceProvider) {
    return new LoginRemoteRepoImpl_Factory(gocayinAPIServiceProvider, gocayinMPAPIServiceProvider);
  }

  /**
   * Both parameters have distinct types, so passing them in swapped order fails to compile rather
   * than mixing up the two services.
   */
  public static LoginRemoteRepoImpl newInstance(GOCAYINAPIService gocayinAPIService,
      GOCAYINMPAPIService gocayinMPAPIService) {
    return new LoginRemoteRepoImpl(gocayinAPIService, gocayinMPAPIService);
  }
}
