/*
 * Assembles a LoginRemoteRepo for Dagger from two remote services, a GOCAYINAPIService and a
 * GOCAYINMPAPIService. get() resolves both from their providers and passes them with the
 * RepositoryModule to the static provideLoginRemoteRepo, which calls the module and rejects a null
 * result. Both create overloads take the providers in the same order as the constructor,
 * GOCAYINAPIService first.
 */
package com.bradaza.meetingpost.di.module;

import com.bradaza.meetingpost.data.repository.login.LoginRemoteRepo;
import com.bradaza.meetingpost.data.source.remote.service.GOCAYINAPIService;
import com.bradaza.meetingpost.data.source.remote.service.GOCAYINMPAPIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RepositoryModule_ProvideLoginRemoteRepoFactory implements Factory<LoginRemoteRepo> {
  private final RepositoryModule module;

  private final Provider<GOCAYINAPIService> gocayinAPIServiceProvider;

  private final Provider<GOCAYINMPAPIService> gocayinMPAPIServiceProvider;

  public RepositoryModule_ProvideLoginRemoteRepoFactory(RepositoryModule module,
      Provider<GOCAYINAPIService> gocayinAPIServiceProvider,
      Provider<GOCAYINMPAPIService> gocayinMPAPIServiceProvider) {
    this.module = module;
    this.gocayinAPIServiceProvider = gocayinAPIServiceProvider;
    this.gocayinMPAPIServiceProvider = gocayinMPAPIServiceProvider;
  }

  @Override
  public LoginRemoteRepo get() {
    // Java evaluates arguments left to right, so the GOCAYINAPIService provider is queried before
    // the GOCAYINMPAPIService provider on every call; no result is cached.
    return provideLoginRemoteRepo(module, gocayinAPIServiceProvider.get(), gocayinMPAPIServiceProvider.get());
  }

  public static RepositoryModule_ProvideLoginRemoteRepoFactory create(RepositoryModule module,
      javax.inject.Provider<GOCAYINAPIService> gocayinAPIServiceProvider,
      javax.inject.Provider<GOCAYINMPAPIService> gocayinMPAPIServiceProvider) {
    // Each javax.inject.Provider is adapted separately with Providers.asDaggerProvider before
    // construction.
    return new RepositoryModule_ProvideLoginRemoteRepoFactory(module, Providers.asDaggerProvider(gocayinAPIServiceProvider), Providers.asDaggerProvider(gocayinMPAPIServiceProvider));
  }

  public static RepositoryModule_ProvideLoginRemoteRepoFactory create(RepositoryModule module,
      Provider<GOCAYINAPIService> gocayinAPIServiceProvider,
      Provider<GOCAYINMPAPIService> gocayinMPAPIServiceProvider) {
    return new RepositoryModule_ProvideLoginRemoteRepoFactory(module, gocayinAPIServiceProvider, gocayinMPAPIServiceProvider);
  }

  // Public and static, so the module call and null check can run with services supplied directly,
  // without a factory instance.
  public static LoginRemoteRepo provideLoginRemoteRepo(RepositoryModule instance,
      GOCAYINAPIService gocayinAPIService, GOCAYINMPAPIService gocayinMPAPIService) {
    // NullPointerException is raised here when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginRemoteRepo(gocayinAPIService, gocayinMPAPIService));
  }
}
