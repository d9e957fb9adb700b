/*
 * Combines the two login repositories into a LoginRepo for Dagger. get() first obtains a
 * LoginLocalRepo and then a LoginRemoteRepo from their providers, and the static provideLoginRepo
 * passes both to RepositoryModule.provideLoginRepo and rejects null. Its inputs are the same types
 * that the local and remote login repo factories in this package supply, so both providers must
 * return a value before this one can.
 */
package com.bradaza.meetingpost.di.module;

import com.bradaza.meetingpost.data.repository.login.LoginLocalRepo;
import com.bradaza.meetingpost.data.repository.login.LoginRemoteRepo;
import com.bradaza.meetingpost.data.repository.login.LoginRepo;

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
public final class RepositoryModule_ProvideLoginRepoFactory implements Factory<LoginRepo> {
  private final RepositoryModule module;

  private final Provider<LoginLocalRepo> loginLocalRepoProvider;

  private final Provider<LoginRemoteRepo> loginRemoteRepoProvider;

  public RepositoryModule_ProvideLoginRepoFactory(RepositoryModule module,
      Provider<LoginLocalRepo> loginLocalRepoProvider,
      Provider<LoginRemoteRepo> loginRemoteRepoProvider) {
    this.module = module;
    this.loginLocalRepoProvider = loginLocalRepoProvider;
    this.loginRemoteRepoProvider = loginRemoteRepoProvider;
  }

  @Override
  public LoginRepo get() {
    // Arguments evaluate left to right, so the local repo is resolved before the remote one; each
    // call resolves both again, as nothing is cached.
    return provideLoginRepo(module, loginLocalRepoProvider.get(), loginRemoteRepoProvider.get());
  }

  public static RepositoryModule_ProvideLoginRepoFactory create(RepositoryModule module,
      javax.inject.Provider<LoginLocalRepo> loginLocalRepoProvider,
      javax.inject.Provider<LoginRemoteRepo> loginRemoteRepoProvider) {
    // Both javax.inject.Provider arguments are adapted to Dagger's Provider before being stored.
    return new RepositoryModule_ProvideLoginRepoFactory(module, Providers.asDaggerProvider(loginLocalRepoProvider), Providers.asDaggerProvider(loginRemoteRepoProvider));
  }

  public static RepositoryModule_ProvideLoginRepoFactory create(RepositoryModule module,
      Provider<LoginLocalRepo> loginLocalRepoProvider,
      Provider<LoginRemoteRepo> loginRemoteRepoProvider) {
    return new RepositoryModule_ProvideLoginRepoFactory(module, loginLocalRepoProvider, loginRemoteRepoProvider);
  }

  public static LoginRepo provideLoginRepo(RepositoryModule instance,
      LoginLocalRepo loginLocalRepo, LoginRemoteRepo loginRemoteRepo) {
    // A null LoginRepo from the module triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginRepo(loginLocalRepo, loginRemoteRepo));
  }
}
