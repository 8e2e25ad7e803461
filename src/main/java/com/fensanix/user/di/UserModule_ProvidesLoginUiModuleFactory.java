/*
 * Supplies the login UI module: it reads the context and user repository from their providers,
 * passes them to the module method and rejects a null result.
 */
package com.fensanix.user.di;

import android.content.Context;

import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.login.di.LoginUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvidesLoginUiModuleFactory implements Factory<LoginUiModule> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public UserModule_ProvidesLoginUiModuleFactory(UserModule module,
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LoginUiModule get() {
    // Uncached here, so each get invokes the module method. In the root component a DoubleCheck
    // wrapper limits this to the first request.
    return providesLoginUiModule(module, contextProvider.get(), userRepositoryProvider.get());
  }

  public static UserModule_ProvidesLoginUiModuleFactory create(UserModule module,
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
    return new UserModule_ProvidesLoginUiModuleFactory(module, contextProvider, userRepositoryProvider);
  }

  public static LoginUiModule providesLoginUiModule(UserModule instance, Context context,
      UserRepository userRepository) {
    // A null return from the module method raises NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesLoginUiModule(context, userRepository));
  }
}
