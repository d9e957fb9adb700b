/*
 * Builds UserViewModel instances for Dagger, each from a MainRepo taken from the stored provider
 * at call time.
 */
package com.bradaza.meetingpost.viewmodel;

import com.bradaza.meetingpost.data.repository.main.MainRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UserViewModel_Factory implements Factory<UserViewModel> {
  private final Provider<MainRepo> mainRepoProvider;

  /**
   * Only the provider is kept, so no MainRepo is fetched until get runs.
   */
  public UserViewModel_Factory(Provider<MainRepo> mainRepoProvider) {
    this.mainRepoProvider = mainRepoProvider;
  }

  @Override
  public UserViewModel get() {
    // Asks the provider again on every call, so whether instances share one MainRepo depends on
    // that binding's scope.
    return newInstance(mainRepoProvider.get());
  }

  public static UserViewModel_Factory create(javax.inject.Provider<MainRepo> mainRepoProvider) {
    // Wraps a javax.inject provider in Dagger's own Provider type before construction.
    return new UserViewModel_Factory(Providers.asDaggerProvider(mainRepoProvider));
  }

  public static UserViewModel_Factory create(Provider<MainRepo> mainRepoProvider) {
    return new UserViewModel_Factory(mainRepoProvider);
  }

  /**
   * Direct construction path that needs no provider.
   */
  public static UserViewModel newInstance(MainRepo mainRepo) {
    return new UserViewModel(mainRepo);
  }
}
