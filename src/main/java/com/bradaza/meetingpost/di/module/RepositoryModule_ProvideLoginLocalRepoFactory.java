/*
 * Builds a LoginLocalRepo for Dagger from an AccountDao: get() draws the DAO from
 * accountDaoProvider and passes it with the RepositoryModule to the static provideLoginLocalRepo,
 * which delegates to the module and rejects null. It links the AccountDao supplied by the database
 * factories to the login repository layer.
 */
package com.bradaza.meetingpost.di.module;

import com.bradaza.meetingpost.data.repository.login.LoginLocalRepo;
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
public final class RepositoryModule_ProvideLoginLocalRepoFactory implements Factory<LoginLocalRepo> {
  private final RepositoryModule module;

  private final Provider<AccountDao> accountDaoProvider;

  public RepositoryModule_ProvideLoginLocalRepoFactory(RepositoryModule module,
      Provider<AccountDao> accountDaoProvider) {
    this.module = module;
    this.accountDaoProvider = accountDaoProvider;
  }

  @Override
  public LoginLocalRepo get() {
    // The DAO is fetched on each call, so this factory caches neither the DAO nor the repository.
    return provideLoginLocalRepo(module, accountDaoProvider.get());
  }

  public static RepositoryModule_ProvideLoginLocalRepoFactory create(RepositoryModule module,
      javax.inject.Provider<AccountDao> accountDaoProvider) {
    // Adapts the javax.inject.Provider first; the second overload accepts a Dagger Provider as it
    // is.
    return new RepositoryModule_ProvideLoginLocalRepoFactory(module, Providers.asDaggerProvider(accountDaoProvider));
  }

  public static RepositoryModule_ProvideLoginLocalRepoFactory create(RepositoryModule module,
      Provider<AccountDao> accountDaoProvider) {
    return new RepositoryModule_ProvideLoginLocalRepoFactory(module, accountDaoProvider);
  }

  public static LoginLocalRepo provideLoginLocalRepo(RepositoryModule instance,
      AccountDao accountDao) {
    // Throws NullPointerException if the module returns a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginLocalRepo(accountDao));
  }
}
