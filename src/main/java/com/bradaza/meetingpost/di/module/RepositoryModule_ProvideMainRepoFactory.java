/*
 * Supplies a MainRepo by combining a MainLocalRepo and a MainRemoteRepo through
 * RepositoryModule.provideMainRepo. Each get() pulls both collaborators from their providers,
 * local first and then remote, and performs no caching of its own. The create overloads let
 * callers pass javax.inject providers, which are wrapped as Dagger providers, or Dagger providers
 * directly.
 */
package com.bradaza.meetingpost.di.module;

import com.bradaza.meetingpost.data.repository.main.MainLocalRepo;
import com.bradaza.meetingpost.data.repository.main.MainRemoteRepo;
import com.bradaza.meetingpost.data.repository.main.MainRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RepositoryModule_ProvideMainRepoFactory implements Factory<MainRepo> {
  private final RepositoryModule module;

  private final Provider<MainLocalRepo> mainLocalRepoProvider;

  private final Provider<MainRemoteRepo> mainRemoteRepoProvider;

  public RepositoryModule_ProvideMainRepoFactory(RepositoryModule module,
      Provider<MainLocalRepo> mainLocalRepoProvider,
      Provider<MainRemoteRepo> mainRemoteRepoProvider) {
    this.module = module;
    this.mainLocalRepoProvider = mainLocalRepoProvider;
    this.mainRemoteRepoProvider = mainRemoteRepoProvider;
  }

  @Override
  public MainRepo get() {
    // Both repos are requested anew on every call, so a fresh local or remote repo per call is
    // possible if their providers are unscoped.
    return provideMainRepo(module, mainLocalRepoProvider.get(), mainRemoteRepoProvider.get());
  }

  public static RepositoryModule_ProvideMainRepoFactory create(RepositoryModule module,
      javax.inject.Provider<MainLocalRepo> mainLocalRepoProvider,
      javax.inject.Provider<MainRemoteRepo> mainRemoteRepoProvider) {
    // asDaggerProvider adapts the javax.inject providers so the fields keep a single provider
    // type.
    return new RepositoryModule_ProvideMainRepoFactory(module, Providers.asDaggerProvider(mainLocalRepoProvider), Providers.asDaggerProvider(mainRemoteRepoProvider));
  }

  public static RepositoryModule_ProvideMainRepoFactory create(RepositoryModule module,
      Provider<MainLocalRepo> mainLocalRepoProvider,
      Provider<MainRemoteRepo> mainRemoteRepoProvider) {
    return new RepositoryModule_ProvideMainRepoFactory(module, mainLocalRepoProvider, mainRemoteRepoProvider);
  }

  public static MainRepo provideMainRepo(RepositoryModule instance, MainLocalRepo mainLocalRepo,
      MainRemoteRepo mainRemoteRepo) {
    // A null result from the module method makes checkNotNullFromProvides throw instead of
    // returning.
    return Preconditions.checkNotNullFromProvides(instance.provideMainRepo(mainLocalRepo, mainRemoteRepo));
  }
}
