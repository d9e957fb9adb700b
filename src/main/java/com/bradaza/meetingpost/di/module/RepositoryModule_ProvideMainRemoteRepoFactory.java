/*
 * Builds a MainRemoteRepo by taking one GOCAYINMPAPIService and one GOCAYINAPIService from their
 * providers and passing both to RepositoryModule.provideMainRemoteRepo. The two create overloads
 * differ only in provider type. The javax.inject form is wrapped with Providers.asDaggerProvider,
 * so the constructed instance always holds Dagger providers. Nothing is cached here; any scoping
 * is up to whatever holds this factory.
 */
package com.bradaza.meetingpost.di.module;

import com.bradaza.meetingpost.data.repository.main.MainRemoteRepo;
import com.bradaza.meetingpost.data.source.remote.service.GOCAYINAPIService;
import com.bradaza.meetingpost.data.source.remote.service.GOCAYINMPAPIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RepositoryModule_ProvideMainRemoteRepoFactory implements Factory<MainRemoteRepo> {
  private final RepositoryModule module;

  private final Provider<GOCAYINMPAPIService> gocayinMPAPIServiceProvider;

  private final Provider<GOCAYINAPIService> gocayinAPIServiceProvider;

  public RepositoryModule_ProvideMainRemoteRepoFactory(RepositoryModule module,
      Provider<GOCAYINMPAPIService> gocayinMPAPIServiceProvider,
      Provider<GOCAYINAPIService> gocayinAPIServiceProvider) {
    this.module = module;
    this.gocayinMPAPIServiceProvider = gocayinMPAPIServiceProvider;
    this.gocayinAPIServiceProvider = gocayinAPIServiceProvider;
  }

  @Override
  public MainRemoteRepo get() {
    // Each call resolves both services from their providers again, the MP service first. How many
    // repo instances exist therefore depends on those providers and on the module method, not on
    // this class.
    return provideMainRemoteRepo(module, gocayinMPAPIServiceProvider.get(), gocayinAPIServiceProvider.get());
  }

  public static RepositoryModule_ProvideMainRemoteRepoFactory create(RepositoryModule module,
      javax.inject.Provider<GOCAYINMPAPIService> gocayinMPAPIServiceProvider,
      javax.inject.Provider<GOCAYINAPIService> gocayinAPIServiceProvider) {
    // Wrapping converts each javax.inject provider into a Dagger provider so both overloads reach
    // the same constructor.
    return new RepositoryModule_ProvideMainRemoteRepoFactory(module, Providers.asDaggerProvider(gocayinMPAPIServiceProvider), Providers.asDaggerProvider(gocayinAPIServiceProvider));
  }

  public static RepositoryModule_ProvideMainRemoteRepoFactory create(RepositoryModule module,
      Provider<GOCAYINMPAPIService> gocayinMPAPIServiceProvider,
      Provider<GOCAYINAPIService> gocayinAPIServiceProvider) {
    return new RepositoryModule_ProvideMainRemoteRepoFactory(module, gocayinMPAPIServiceProvider, gocayinAPIServiceProvider);
  }

  public static MainRemoteRepo provideMainRemoteRepo(RepositoryModule instance,
      GOCAYINMPAPIService gocayinMPAPIService, GOCAYINAPIService gocayinAPIService) {
    // checkNotNullFromProvides throws if the module method returns null, so get() never hands out
    // a null repo.
    return Preconditions.checkNotNullFromProvides(instance.provideMainRemoteRepo(gocayinMPAPIService, gocayinAPIService));
  }
}
