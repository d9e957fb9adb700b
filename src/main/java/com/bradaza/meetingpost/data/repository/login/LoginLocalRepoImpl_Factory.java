/*
 * Builds a LoginLocalRepoImpl from an AccountDao for the Dagger graph. get() asks the stored
 * provider for the DAO on every call, so each call constructs a new repository.
 */
package com.bradaza.meetingpost.data.repository.login;

import com.bradaza.meetingpost.domain.model.source.local.dao.AccountDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LoginLocalRepoImpl_Factory implements Factory<LoginLocalRepoImpl> {
  private final Provider<AccountDao> accountDaoProvider;

  public LoginLocalRepoImpl_Factory(Provider<AccountDao> accountDaoProvider) {
    this.accountDaoProvider = accountDaoProvider;
  }

  @Override
  public LoginLocalRepoImpl get() {
    return newInstance(accountDaoProvider.get());
  }

  /**
   * This overload wraps a javax.inject provider with Providers.asDaggerProvider and otherwise
   * behaves like the overload below.
   */
  public static LoginLocalRepoImpl_Factory create(
      javax.inject.Provider<AccountDao> accountDaoProvider) {
    return new LoginLocalRepoImpl_Factory(Providers.asDaggerProvider(accountDaoProvider));
  }

  public static LoginLocalRepoImpl_Factory create(Provider<AccountDao> accountDaoProvider) {
    return new LoginLocalRepoImpl_Factory(accountDaoProvider);
  }

  /**
   * newInstance takes a ready AccountDao and skips the provider, for callers that already hold
   * one.
   */
  public static LoginLocalRepoImpl newInstance(AccountDao accountDao) {
    return new LoginLocalRepoImpl(accountDao);
  }
}
