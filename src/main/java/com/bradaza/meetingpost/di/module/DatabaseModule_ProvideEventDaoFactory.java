/*
 * Builds EventDao instances for Dagger: get() pulls a MeetingPostDatabase from the stored provider
 * and passes it, with the module, to the static provideEventDao, which delegates to
 * DatabaseModule.provideEventDao and refuses a null result.
 */
package com.bradaza.meetingpost.di.module;

import com.bradaza.meetingpost.data.source.local.MeetingPostDatabase;
import com.bradaza.meetingpost.domain.model.source.local.dao.EventDao;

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
public final class DatabaseModule_ProvideEventDaoFactory implements Factory<EventDao> {
  private final DatabaseModule module;

  private final Provider<MeetingPostDatabase> meetingPostDatabaseProvider;

  public DatabaseModule_ProvideEventDaoFactory(DatabaseModule module,
      Provider<MeetingPostDatabase> meetingPostDatabaseProvider) {
    this.module = module;
    this.meetingPostDatabaseProvider = meetingPostDatabaseProvider;
  }

  @Override
  public EventDao get() {
    // The database provider is queried on every call, so whether callers share one database
    // depends on that provider, not on this factory.
    return provideEventDao(module, meetingPostDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideEventDaoFactory create(DatabaseModule module,
      javax.inject.Provider<MeetingPostDatabase> meetingPostDatabaseProvider) {
    // Wraps the javax.inject.Provider via Providers.asDaggerProvider before storing it; the
    // overload below stores a Dagger Provider unchanged.
    return new DatabaseModule_ProvideEventDaoFactory(module, Providers.asDaggerProvider(meetingPostDatabaseProvider));
  }

  public static DatabaseModule_ProvideEventDaoFactory create(DatabaseModule module,
      Provider<MeetingPostDatabase> meetingPostDatabaseProvider) {
    return new DatabaseModule_ProvideEventDaoFactory(module, meetingPostDatabaseProvider);
  }

  public static EventDao provideEventDao(DatabaseModule instance,
      MeetingPostDatabase meetingPostDatabase) {
    // checkNotNullFromProvides throws NullPointerException if DatabaseModule returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideEventDao(meetingPostDatabase));
  }
}
