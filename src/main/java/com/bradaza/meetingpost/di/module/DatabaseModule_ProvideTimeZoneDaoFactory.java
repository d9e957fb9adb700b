/*
 * Gives Dagger a TimeZoneDao: get() fetches a MeetingPostDatabase from the stored provider and
 * passes it with the DatabaseModule to the static provideTimeZoneDao, which calls the module and
 * fails on a null result. The create overloads build the factory from either provider type.
 */
package com.bradaza.meetingpost.di.module;

import com.bradaza.meetingpost.data.source.local.MeetingPostDatabase;
import com.bradaza.meetingpost.domain.model.source.local.dao.TimeZoneDao;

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
public final class DatabaseModule_ProvideTimeZoneDaoFactory implements Factory<TimeZoneDao> {
  private final DatabaseModule module;

  private final Provider<MeetingPostDatabase> meetingPostDatabaseProvider;

  public DatabaseModule_ProvideTimeZoneDaoFactory(DatabaseModule module,
      Provider<MeetingPostDatabase> meetingPostDatabaseProvider) {
    this.module = module;
    this.meetingPostDatabaseProvider = meetingPostDatabaseProvider;
  }

  @Override
  public TimeZoneDao get() {
    // Re-evaluates both the database provider and the module method on each call; this class holds
    // no instance of its own.
    return provideTimeZoneDao(module, meetingPostDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideTimeZoneDaoFactory create(DatabaseModule module,
      javax.inject.Provider<MeetingPostDatabase> meetingPostDatabaseProvider) {
    // Providers.asDaggerProvider adapts the javax.inject.Provider, so the constructor only ever
    // receives Dagger's Provider type.
    return new DatabaseModule_ProvideTimeZoneDaoFactory(module, Providers.asDaggerProvider(meetingPostDatabaseProvider));
  }

  public static DatabaseModule_ProvideTimeZoneDaoFactory create(DatabaseModule module,
      Provider<MeetingPostDatabase> meetingPostDatabaseProvider) {
    return new DatabaseModule_ProvideTimeZoneDaoFactory(module, meetingPostDatabaseProvider);
  }

  public static TimeZoneDao provideTimeZoneDao(DatabaseModule instance,
      MeetingPostDatabase meetingPostDatabase) {
    // NullPointerException is thrown here if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideTimeZoneDao(meetingPostDatabase));
  }
}
