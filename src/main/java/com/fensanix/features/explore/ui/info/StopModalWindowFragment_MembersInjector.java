/*
 * Fills the four dependency fields of a StopModalWindowFragment that already exists, drawing one
 * value from each stored Provider. The constructor or create captures the providers once. Each
 * injectMembers call then asks every provider for a value and hands it to the matching static
 * inject method, which writes it straight into the fragment's field. The static methods can also
 * be called on their own to set a single field, so the fragment's fields must stay visible to this
 * package rather than private.
 */
package com.fensanix.features.explore.ui.info;

import com.fensanix.api.helper.StopsHelper;
import com.fensanix.api.preference.PromptPreferences;
import com.fensanix.features.disruptions.api.repository.DisruptionsRepository;
import com.fensanix.features.favourites.api.repository.FavouritesRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StopModalWindowFragment_MembersInjector implements MembersInjector<StopModalWindowFragment> {
  private final Provider<StopsHelper> stopsHelperProvider;

  private final Provider<DisruptionsRepository> disruptionsRepositoryProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private final Provider<PromptPreferences> promptPreferencesProvider;

  public StopModalWindowFragment_MembersInjector(Provider<StopsHelper> stopsHelperProvider,
      Provider<DisruptionsRepository> disruptionsRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<PromptPreferences> promptPreferencesProvider) {
    this.stopsHelperProvider = stopsHelperProvider;
    this.disruptionsRepositoryProvider = disruptionsRepositoryProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.promptPreferencesProvider = promptPreferencesProvider;
  }

  public static MembersInjector<StopModalWindowFragment> create(
      Provider<StopsHelper> stopsHelperProvider,
      Provider<DisruptionsRepository> disruptionsRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<PromptPreferences> promptPreferencesProvider) {
    // Returns the injector typed only as the MembersInjector interface, so callers see
    // injectMembers and not the concrete class.
    return new StopModalWindowFragment_MembersInjector(stopsHelperProvider, disruptionsRepositoryProvider, favouritesRepositoryProvider, promptPreferencesProvider);
  }

  @Override
  public void injectMembers(StopModalWindowFragment instance) {
    // Values are requested in this fixed order, starting with the stops helper, and a provider
    // that throws stops the rest, leaving later fields unset. With a null instance, only the stops
    // helper provider is asked before the first assignment throws NullPointerException.
    injectStopsHelper(instance, stopsHelperProvider.get());
    injectDisruptionsRepository(instance, disruptionsRepositoryProvider.get());
    injectFavouritesRepository(instance, favouritesRepositoryProvider.get());
    injectPromptPreferences(instance, promptPreferencesProvider.get());
  }

  public static void injectStopsHelper(StopModalWindowFragment instance, StopsHelper stopsHelper) {
    // Plain assignment with no null check: the value passed in is stored as is, and a second call
    // replaces it.
    instance.stopsHelper = stopsHelper;
  }

  public static void injectDisruptionsRepository(StopModalWindowFragment instance,
      DisruptionsRepository disruptionsRepository) {
    instance.disruptionsRepository = disruptionsRepository;
  }

  public static void injectFavouritesRepository(StopModalWindowFragment instance,
      FavouritesRepository favouritesRepository) {
    instance.favouritesRepository = favouritesRepository;
  }

  public static void injectPromptPreferences(StopModalWindowFragment instance,
      PromptPreferences promptPreferences) {
    instance.promptPreferences = promptPreferences;
  }
}
