/*
 * Hands Dagger an AccountDao by passing a MeetingPostDatabase, fetched from a provider, to
 * DatabaseModule.provideAccountDao. get() is the entry point, and the static provideAccountDao
 * holds the null check so it can also be called with a module and database supplied directly.
 */
package com.bradaza.meetingpost.di.module;

import com.bradaza.meetingpost.data.source.local.MeetingPostDatabase;
import com.bradaza.meetingpost.domain.model.source.local.dao.AccountDao;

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
public final class DatabaseModule_ProvideAccountDaoFactory implements Factory<AccountDao> {
  private final DatabaseModule module;

  private final Provider<MeetingPostDatabase> meetingPostDatabaseProvider;

  public DatabaseModule_ProvideAccountDaoFactory(DatabaseModule module,
      Provider<MeetingPostDatabase> meetingPostDatabaseProvider) {
    this.module = module;
    this.meetingPostDatabaseProvider = meetingPostDatabaseProvider;
  }

  @Override
  public AccountDao get() {
    // Nothing is cached: each get() asks the provider for the database and runs the module method
    // again.
    return provideAccountDao(module, meetingPostDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideAccountDaoFactory create(DatabaseModule module,
      javax.inject.Provider<MeetingPostDatabase> meetingPostDatabaseProvider) {
    // Adapts a javax.inject.Provider to Dagger's Provider type; the other overload takes one that
    // is already a Dagger Provider.
    return new DatabaseModule_ProvideAccountDaoFactory(module, Providers.asDaggerProvider(meetingPostDatabaseProvider));
  }

  public static DatabaseModule_ProvideAccountDaoFactory create(DatabaseModule module,
      Provider<MeetingPostDatabase> meetingPostDatabaseProvider) {
    return new DatabaseModule_ProvideAccountDaoFactory(module, meetingPostDatabaseProvider);
  }

  public static AccountDao provideAccountDao(DatabaseModule instance,
      MeetingPostDatabase meetingPostDatabase) {
    // A null from the module throws NullPointerException here rather than surfacing later in a
    // consumer of the DAO.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountDao(meetingPostDatabase));
  }
}
