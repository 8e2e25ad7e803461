/*
 * Supplies the account UI module by passing the context and user repository from their providers
 * into the module method, and rejects a null result.
 */
package com.fensanix.user.di;

import android.content.Context;

import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.account.di.AccountUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvidesAccountUiModuleFactory implements Factory<AccountUiModule> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public UserModule_ProvidesAccountUiModuleFactory(UserModule module,
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AccountUiModule get() {
    // This factory does no caching of its own: every get calls the module method again. The root
    // component wraps it in DoubleCheck, so there only the first call reaches this point.
    return providesAccountUiModule(module, contextProvider.get(), userRepositoryProvider.get());
  }

  public static UserModule_ProvidesAccountUiModuleFactory create(UserModule module,
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
    return new UserModule_ProvidesAccountUiModuleFactory(module, contextProvider, userRepositoryProvider);
  }

  public static AccountUiModule providesAccountUiModule(UserModule instance, Context context,
      UserRepository userRepository) {
    // A null return from the module method causes a NullPointerException here instead of a silent
    // null binding.
    return Preconditions.checkNotNullFromProvides(instance.providesAccountUiModule(context, userRepository));
  }
}
