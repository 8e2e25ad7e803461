/*
 * Fills the three injected fields of a FavouritesFragment with values drawn from Dagger providers.
 * The constructor or create stores one Provider per dependency. injectMembers then calls get on
 * each provider in turn and hands the value to a static setter that writes straight into the
 * fragment's field. The static setters can also be called on their own to set a single field. Each
 * injectMembers call asks the providers again, so whether the fragment gets a shared or a fresh
 * object depends on how each provider is bound.
 */
package com.fensanix.features.favourites.ui.fragment;

import com.fensanix.api.preference.PromptPreferences;
import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.favourites.ui.viewmodel.FavouritesViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavouritesFragment_MembersInjector implements MembersInjector<FavouritesFragment> {
  private final Provider<FavouritesViewModel.Factory> viewModelFactoryProvider;

  private final Provider<PromptPreferences> promptsPreferencesProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public FavouritesFragment_MembersInjector(
      Provider<FavouritesViewModel.Factory> viewModelFactoryProvider,
      Provider<PromptPreferences> promptsPreferencesProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.promptsPreferencesProvider = promptsPreferencesProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<FavouritesFragment> create(
      Provider<FavouritesViewModel.Factory> viewModelFactoryProvider,
      Provider<PromptPreferences> promptsPreferencesProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new FavouritesFragment_MembersInjector(viewModelFactoryProvider, promptsPreferencesProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(FavouritesFragment instance) {
    // The fields are written in this fixed order, so if a provider throws, the fields after it are
    // left unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPromptsPreferences(instance, promptsPreferencesProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectViewModelFactory(FavouritesFragment instance,
      FavouritesViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPromptsPreferences(FavouritesFragment instance,
      PromptPreferences promptsPreferences) {
    instance.promptsPreferences = promptsPreferences;
  }

  public static void injectUserRepository(FavouritesFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
