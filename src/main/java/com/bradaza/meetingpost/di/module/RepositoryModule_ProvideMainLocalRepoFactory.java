/*
 * Builds a MainLocalRepo for Dagger from four DAOs: RoomDao, EventDao, AccountDao and TimeZoneDao.
 * get() resolves each DAO from its provider and passes them, with the RepositoryModule, to the
 * static provideMainLocalRepo, which calls the module and rejects a null result. Each DAO type
 * matches one supplied by the DatabaseModule factories in this package, and AccountDao is also the
 * input of the login local repo factory.
 */
package com.bradaza.meetingpost.di.module;

import com.bradaza.meetingpost.data.repository.main.MainLocalRepo;
import com.bradaza.meetingpost.domain.model.source.local.dao.AccountDao;
import com.bradaza.meetingpost.domain.model.source.local.dao.EventDao;
import com.bradaza.meetingpost.domain.model.source.local.dao.RoomDao;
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
public final class RepositoryModule_ProvideMainLocalRepoFactory implements Factory<MainLocalRepo> {
  private final RepositoryModule module;

  private final Provider<RoomDao> roomDaoProvider;

  private final Provider<EventDao> eventDaoProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<TimeZoneDao> timeZoneDaoProvider;

  // The constructor and both create overloads take the providers in the order room, event,
  // account, time zone; each parameter has a distinct type, so a swap does not compile.
  public RepositoryModule_ProvideMainLocalRepoFactory(RepositoryModule module,
      Provider<RoomDao> roomDaoProvider, Provider<EventDao> eventDaoProvider,
      Provider<AccountDao> accountDaoProvider, Provider<TimeZoneDao> timeZoneDaoProvider) {
    this.module = module;
    this.roomDaoProvider = roomDaoProvider;
    this.eventDaoProvider = eventDaoProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.timeZoneDaoProvider = timeZoneDaoProvider;
  }

  @Override
  public MainLocalRepo get() {
    // Providers are queried in argument order, room to time zone, on every call, and no DAO or
    // repository is kept between calls.
    return provideMainLocalRepo(module, roomDaoProvider.get(), eventDaoProvider.get(), accountDaoProvider.get(), timeZoneDaoProvider.get());
  }

  public static RepositoryModule_ProvideMainLocalRepoFactory create(RepositoryModule module,
      javax.inject.Provider<RoomDao> roomDaoProvider,
      javax.inject.Provider<EventDao> eventDaoProvider,
      javax.inject.Provider<AccountDao> accountDaoProvider,
      javax.inject.Provider<TimeZoneDao> timeZoneDaoProvider) {
    // Each of the four javax.inject.Provider values is wrapped individually with
    // Providers.asDaggerProvider.
    return new RepositoryModule_ProvideMainLocalRepoFactory(module, Providers.asDaggerProvider(roomDaoProvider), Providers.asDaggerProvider(eventDaoProvider), Providers.asDaggerProvider(accountDaoProvider), Providers.asDaggerProvider(timeZoneDaoProvider));
  }

  public static RepositoryModule_ProvideMainLocalRepoFactory create(RepositoryModule module,
      Provider<RoomDao> roomDaoProvider, Provider<EventDao> eventDaoProvider,
      Provider<AccountDao> accountDaoProvider, Provider<TimeZoneDao> timeZoneDaoProvider) {
    return new RepositoryModule_ProvideMainLocalRepoFactory(module, roomDaoProvider, eventDaoProvider, accountDaoProvider, timeZoneDaoProvider);
  }

  public static MainLocalRepo provideMainLocalRepo(RepositoryModule instance, RoomDao roomDao,
      EventDao eventDao, AccountDao accountDao, TimeZoneDao timeZoneDao) {
    // Throws NullPointerException if the module returns null for MainLocalRepo.
    return Preconditions.checkNotNullFromProvides(instance.provideMainLocalRepo(roomDao, eventDao, accountDao, timeZoneDao));
  }
}
