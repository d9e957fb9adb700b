/*
 * Builds EventViewModel instances for Dagger, each from a MainRepo taken from the stored provider
 * at call time.
 */
package com.bradaza.meetingpost.viewmodel;

import com.bradaza.meetingpost.data.repository.main.MainRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EventViewModel_Factory implements Factory<EventViewModel> {
  private final Provider<MainRepo> mainRepoProvider;

  /**
   * Only the provider is kept, so no MainRepo is fetched until get runs.
   */
  public EventViewModel_Factory(Provider<MainRepo> mainRepoProvider) {
    this.mainRepoProvider = mainRepoProvider;
  }

  @Override
  public EventViewModel get() {
    // Asks the provider again on every call, so whether instances share one MainRepo depends on
    // that binding's scope.
    return newInstance(mainRepoProvider.get());
  }

  public static EventViewModel_Factory create(
      javax.inject.Provider<MainRepo> mainRepoProvider) {
    // Wraps a javax.inject provider in Dagger's own Provider type before construction.
    return new EventViewModel_Factory(Providers.asDaggerProvider(mainRepoProvider));
  }

  public static EventViewModel_Factory create(Provider<MainRepo> mainRepoProvider) {
    return new EventViewModel_Factory(mainRepoProvider);
  }

  /**
   * Direct construction path that needs no provider.
   */
  public static EventViewModel newInstance(MainRepo mainRepo) {
    return new EventViewModel(mainRepo);
  }
}
