/*
 * Builds a PreferencesUiModule from a Context, a UserRepository and an OptInPreferenceProvider,
 * each pulled from its own Provider and handed to UserModule. The static create and the public
 * constructor give the same wiring. The static providesPreferencesUiModule makes the null-checked
 * call without needing a factory instance.
 */
package com.fensanix.user.di;

import android.content.Context;

import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.preferences.api.provider.OptInPreferenceProvider;
import com.fensanix.features.preferences.di.PreferencesUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvidesPreferencesUiModuleFactory implements Factory<PreferencesUiModule> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Holds a Provider whose value is itself an OptInPreferenceProvider; get() unwraps it once per
   * call.
   */
  private final Provider<OptInPreferenceProvider> prefsProvider;

  public UserModule_ProvidesPreferencesUiModuleFactory(UserModule module,
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<OptInPreferenceProvider> prefsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public PreferencesUiModule get() {
    // Java evaluates arguments left to right, so the context, repository and prefs providers are
    // asked in that order. If one throws, the later ones and the module method are skipped.
    return providesPreferencesUiModule(module, contextProvider.get(), userRepositoryProvider.get(), prefsProvider.get());
  }

  public static UserModule_ProvidesPreferencesUiModuleFactory create(UserModule module,
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<OptInPreferenceProvider> prefsProvider) {
    return new UserModule_ProvidesPreferencesUiModuleFactory(module, contextProvider, userRepositoryProvider, prefsProvider);
  }

  public static PreferencesUiModule providesPreferencesUiModule(UserModule instance, Context context,
      UserRepository userRepository, OptInPreferenceProvider prefs) {
    return Preconditions.checkNotNullFromProvides(instance.providesPreferencesUiModule(context, userRepository, prefs));
  }
}
