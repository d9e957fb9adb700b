/*
 * Builds a MainLocalRepoImpl from four DAOs, for rooms, events, accounts and time zones, each
 * supplied by its own provider. The constructor stores the four providers. Every get() call asks
 * each provider once and constructs a new repository through newInstance. The order is fixed
 * everywhere: room, event, account and time zone in the constructor, in both create overloads and
 * in newInstance. The two create overloads differ only in whether javax.inject providers are
 * wrapped into Dagger providers first.
 */
package com.bradaza.meetingpost.data.repository.main;

import com.bradaza.meetingpost.domain.model.source.local.dao.AccountDao;
import com.bradaza.meetingpost.domain.model.source.local.dao.EventDao;
import com.bradaza.meetingpost.domain.model.source.local.dao.RoomDao;
import com.bradaza.meetingpost.domain.model.source.local.dao.TimeZoneDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MainLocalRepoImpl_Factory implements Factory<MainLocalRepoImpl> {
  private final Provider<RoomDao> roomDaoProvider;

  private final Provider<EventDao> eventDaoProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<TimeZoneDao> timeZoneDaoProvider;

  public MainLocalRepoImpl_Factory(Provider<RoomDao> roomDaoProvider,
      Provider<EventDao> eventDaoProvider, Provider<AccountDao> accountDaoProvider,
      Provider<TimeZoneDao> timeZoneDaoProvider) {
    this.roomDaoProvider = roomDaoProvider;
    this.eventDaoProvider = eventDaoProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.timeZoneDaoProvider = timeZoneDaoProvider;
  }

  @Override
  public MainLocalRepoImpl get() {
    // The four providers are resolved in constructor order, so MainLocalRepoImpl receives roomDao,
    // eventDao, accountDao and timeZoneDao in that order.
    return newInstance(roomDaoProvider.get(), eventDaoProvider.get(), accountDaoProvider.get(), timeZoneDaoProvider.get());
  }

  public static MainLocalRepoImpl_Factory create(
      javax.inject.Provider<RoomDao> roomDaoProvider,
      javax.inject.Provider<EventDao> eventDaoProvider,
      javax.inject.Provider<AccountDao> accountDaoProvider,
      javax.inject.Provider<TimeZoneDao> timeZoneDaoProvider) {
    // Each of the four javax.inject providers is wrapped separately, and the wrapped providers
    // keep the argument order of the plain overload.
    return new MainLocalRepoImpl_Factory(Providers.asDaggerProvider(roomDaoProvider), Providers.asDaggerProvider(eventDaoProvider), Providers.asDaggerProvider(accountDaoProvider), Providers.asDaggerProvider(timeZoneDaoProvider));
  }

  public static MainLocalRepoImpl_Factory create(Provider<RoomDao> roomDaoProvider,
      Provider<EventDao> eventDaoProvider, Provider<AccountDao> accountDaoProvider,
      Provider<TimeZoneDao> timeZoneDaoProvider) {
    return new MainLocalRepoImpl_Factory(roomDaoProvider, eventDaoProvider, accountDaoProvider, timeZoneDaoProvider);
  }

  /**
   * All four DAO types differ, so a swapped argument here fails to compile instead of reaching the
   * repository.
   */
  public static MainLocalRepoImpl newInstance(RoomDao roomDao, EventDao eventDao,
      AccountDao accountDao, TimeZoneDao timeZoneDao) {
    return new MainLocalRepoImpl(roomDao, eventDao, accountDao, timeZoneDao);
  }
}
