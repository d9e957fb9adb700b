/*
 * Supplies RoomDao objects to Dagger in two steps: get() takes a MeetingPostDatabase from
 * meetingPostDatabaseProvider, then the static provideRoomDao asks DatabaseModule to derive the
 * DAO from it and enforces that the result is non-null. The static method is public so the same
 * logic can run with a module and database supplied directly.
 */
package com.bradaza.meetingpost.di.module;

import com.bradaza.meetingpost.data.source.local.MeetingPostDatabase;
import com.bradaza.meetingpost.domain.model.source.local.dao.RoomDao;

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
public final class DatabaseModule_ProvideRoomDaoFactory implements Factory<RoomDao> {
  private final DatabaseModule module;

  private final Provider<MeetingPostDatabase> meetingPostDatabaseProvider;

  public DatabaseModule_ProvideRoomDaoFactory(DatabaseModule module,
      Provider<MeetingPostDatabase> meetingPostDatabaseProvider) {
    this.module = module;
    this.meetingPostDatabaseProvider = meetingPostDatabaseProvider;
  }

  @Override
  public RoomDao get() {
    // No DAO is retained between calls; the database provider and the module method both run on
    // each get().
    return provideRoomDao(module, meetingPostDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideRoomDaoFactory create(DatabaseModule module,
      javax.inject.Provider<MeetingPostDatabase> meetingPostDatabaseProvider) {
    return new DatabaseModule_ProvideRoomDaoFactory(module, Providers.asDaggerProvider(meetingPostDatabaseProvider));
  }

  public static DatabaseModule_ProvideRoomDaoFactory create(DatabaseModule module,
      Provider<MeetingPostDatabase> meetingPostDatabaseProvider) {
    return new DatabaseModule_ProvideRoomDaoFactory(module, meetingPostDatabaseProvider);
  }

  public static RoomDao provideRoomDao(DatabaseModule instance,
      MeetingPostDatabase meetingPostDatabase) {
    // Throws NullPointerException when provideRoomDao on the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRoomDao(meetingPostDatabase));
  }
}
