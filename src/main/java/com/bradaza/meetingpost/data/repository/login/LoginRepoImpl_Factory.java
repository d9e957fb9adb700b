/*
 * Builds a LoginRepoImpl from a LoginLocalRepo and a LoginRemoteRepo, each drawn from its own
 * provider. The fields depend on the interface types, so any bound implementation can be supplied.
 * get() resolves both providers on every call and constructs a new repository through newInstance.
 */
package com.bradaza.meetingpost.data.repository.login;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LoginRepoImpl_Factory implements Factory<LoginRepoImpl> {
  private final Provider<LoginLocalRepo> loginLocalRepoProvider;

  private final Provider<LoginRemoteRepo> loginRemoteRepoProvider;

  public LoginRepoImpl_Factory(Provider<LoginLocalRepo> loginLocalRepoProvider,
      Provider<LoginRemoteRepo> loginRemoteRepoProvider) {
    this.loginLocalRepoProvider = loginLocalRepoProvider;
    this.loginRemoteRepoProvider = loginRemoteRepoProvider;
  }

  @Override
  public LoginRepoImpl get() {
    // The local repository is resolved before the remote one, which matches the constructor's
    // parameter order.
    return newInstance(loginLocalRepoProvider.get(), loginRemoteRepoProvider.get());
  }

  public static LoginRepoImpl_Factory create(
      javax.inject.Provider<LoginLocalRepo> loginLocalRepoProvider,
      javax.inject.Provider<LoginRemoteRepo> loginRemoteRepoProvider) {
    // This overload adapts javax.inject providers with Providers.asDaggerProvider and then
    // delegates to the plain constructor.
    return new LoginRepoImpl_Factory(Providers.asDaggerProvider(loginLocalRepoProvider), Providers.asDaggerProvider(loginRemoteRepoProvider));
  }

  public static LoginRepoImpl_Factory create(
      Provider<LoginLocalRepo> loginLocalRepoProvider,
      Provider<LoginRemoteRepo> loginRemoteRepoProvider) {
    return new LoginRepoImpl_Factory(loginLocalRepoProvider, loginRemoteRepoProvider);
  }

  /**
   * newInstance lets callers that already hold both repositories build one directly, without
   * providers.
   */
  public static LoginRepoImpl newInstance(LoginLocalRepo loginLocalRepo,
      LoginRemoteRepo loginRemoteRepo) {
    return new LoginRepoImpl(loginLocalRepo, loginRemoteRepo);
  }
}
