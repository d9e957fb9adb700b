/*
 * Builds SearchViewModel instances for Dagger, each from a MainRepo taken from the stored provider
 * at call time.
 */
package com.bradaza.meetingpost.viewmodel;

import com.bradaza.meetingpost.data.repository.main.MainRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<MainRepo> mainRepoProvider;

  /**
   * Only the provider is kept, so no MainRepo is fetched until get runs.
   */
  public SearchViewModel_Factory(Provider<MainRepo> mainRepoProvider) {
    this.mainRepoProvider = mainRepoProvider;
  }

  @Override
  public SearchViewModel get() {
    // Asks the provider again on every call, so whether instances share one MainRepo depends on
    // that binding's scope.
    return newInstance(mainRepoProvider.get());
  }

  public static SearchViewModel_Factory create(javax.inject.Provider<MainRepo> mainRepoProvider) {
    // Wraps a javax.inject provider in Dagger's own Provider type before construction.
    return new SearchViewModel_Factory(Providers.asDaggerProvider(mainRepoProvider));
  }

  public static SearchViewModel_Factory create(Provider<MainRepo> mainRepoProvider) {
    return new SearchViewModel_Factory(mainRepoProvider);
  }

  /**
   * Direct construction path that needs no provider.
   */
  public static SearchViewModel newInstance(MainRepo mainRepo) {
    return new SearchViewModel(mainRepo);
  }
}
