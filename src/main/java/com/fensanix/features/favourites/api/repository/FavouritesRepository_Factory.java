/*
 * A Dagger factory that builds FavouritesRepository from four providers: UserRepository,
 * FavouritesApiService, FavouritesPreference and a CoroutineScope. get asks each provider for a
 * value at call time, in constructor order, and hands the values to newInstance, which calls the
 * constructor directly. create only wraps the providers. Whether callers share one repository
 * depends on how the component scopes this binding, because the factory itself holds no instance.
 */
package com.fensanix.features.favourites.api.repository;

import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.favourites.api.helper.FavouritesApiService;
import com.fensanix.features.favourites.api.preferences.FavouritesPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class FavouritesRepository_Factory implements Factory<FavouritesRepository> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FavouritesApiService> apiProvider;

  private final Provider<FavouritesPreference> prefsProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public FavouritesRepository_Factory(Provider<UserRepository> userRepositoryProvider, Provider<FavouritesApiService> apiProvider, Provider<FavouritesPreference> prefsProvider, Provider<CoroutineScope> scopeProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public FavouritesRepository get() {
    // newInstance always constructs, so every call to get yields a new repository.
    return newInstance(userRepositoryProvider.get(), apiProvider.get(), prefsProvider.get(), scopeProvider.get());
  }

  public static FavouritesRepository_Factory create(Provider<UserRepository> userRepositoryProvider, Provider<FavouritesApiService> apiProvider, Provider<FavouritesPreference> prefsProvider, Provider<CoroutineScope> scopeProvider) {
    return new FavouritesRepository_Factory(userRepositoryProvider, apiProvider, prefsProvider, scopeProvider);
  }

  public static FavouritesRepository newInstance(UserRepository userRepository, FavouritesApiService api, FavouritesPreference prefs, CoroutineScope scope) {
    return new FavouritesRepository(userRepository, api, prefs, scope);
  }
}
