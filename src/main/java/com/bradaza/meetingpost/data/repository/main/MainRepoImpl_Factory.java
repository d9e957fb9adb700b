/*
 * Builds a MainRepoImpl from a MainLocalRepo and a MainRemoteRepo, each resolved through its own
 * provider. Each get() call resolves both providers and constructs a new repository through
 * newInstance. The create overloads differ only in wrapping javax.inject providers into Dagger
 * ones.
 */
package com.bradaza.meetingpost.data.repository.main;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MainRepoImpl_Factory implements Factory<MainRepoImpl> {
  private final Provider<MainLocalRepo> mainLocalRepoProvider;

  private final Provider<MainRemoteRepo> mainRemoteRepoProvider;

  public MainRepoImpl_Factory(Provider<MainLocalRepo> mainLocalRepoProvider,
      Provider<MainRemoteRepo> mainRemoteRepoProvider) {
    this.mainLocalRepoProvider = mainLocalRepoProvider;
    this.mainRemoteRepoProvider = mainRemoteRepoProvider;
  }

  @Override
  public MainRepoImpl get() {
    // The local repository is resolved before the remote one, matching the MainRepoImpl
    // constructor's parameter order.
    return newInstance(mainLocalRepoProvider.get(), mainRemoteRepoProvider.get());
  }

  /**
   * This overload converts each javax.inject provider with Providers.asDaggerProvider and then
   * uses the same constructor as the other overload.
   */
  public static MainRepoImpl_Factory create(javax.inject.Provider<MainLocalRepo> mainLocalRepoProvider,
      javax.inject.Provider<MainRemoteRepo> mainRemoteRepoProvider) {
    return new MainRepoImpl_Factory(Providers.asDaggerProvider(mainLocalRepoProvider), Providers.asDaggerProvider(mainRemoteRepoProvider));
  }

  public static MainRepoImpl_Factory create(Provider<MainLocalRepo> mainLocalRepoProvider,
      Provider<MainRemoteRepo> mainRemoteRepoProvider) {
    return new MainRepoImpl_Factory(mainLocalRepoProvider, mainRemoteRepoProvider);
  }

  /**
   * newInstance builds a repository from ready instances without any provider lookup.
   */
  public static MainRepoImpl newInstance(MainLocalRepo mainLocalRepo,
      MainRemoteRepo mainRemoteRepo) {
    return new MainRepoImpl(mainLocalRepo, mainRemoteRepo);
  }
}
