/*
 * Builds MeetingViewModel instances for Dagger, each from a MainRepo taken from the stored
 * provider at call time.
 */
package com.bradaza.meetingpost.viewmodel;

import com.bradaza.meetingpost.data.repository.main.MainRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MeetingViewModel_Factory implements Factory<MeetingViewModel> {
  private final Provider<MainRepo> mainRepoProvider;

  /**
   * Only the provider is kept, so no MainRepo is fetched until get runs.
   */
  public MeetingViewModel_Factory(Provider<MainRepo> mainRepoProvider) {
    this.mainRepoProvider = mainRepoProvider;
  }

  @Override
  public MeetingViewModel get() {
    // Asks the provider again on every call, so whether instances share one MainRepo depends on
    // that binding's scope.
    return newInstance(mainRepoProvider.get());
  }

  public static MeetingViewModel_Factory create(
      javax.inject.Provider<MainRepo> mainRepoProvider) {
    // Wraps a javax.inject provider in Dagger's own Provider type before construction.
    return new MeetingViewModel_Factory(Providers.asDaggerProvider(mainRepoProvider));
  }

  public static MeetingViewModel_Factory create(Provider<MainRepo> mainRepoProvider) {
    return new MeetingViewModel_Factory(mainRepoProvider);
  }

  /**
   * Direct construction path that needs no provider.
   */
  public static MeetingViewModel newInstance(MainRepo mainRepo) {
    return new MeetingViewModel(mainRepo);
  }
}
