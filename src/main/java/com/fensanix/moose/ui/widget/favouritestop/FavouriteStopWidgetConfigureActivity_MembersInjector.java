/*
 * Sets three fields of FavouriteStopWidgetConfigureActivity from Dagger providers: the favourites
 * preference, the widget's own preferences and the stops helper. The constructor and create only
 * hold the providers. Each injectMembers call takes one value from every provider and passes it to
 * the matching static inject method, which writes it straight into the activity's field. The
 * static methods can also be called on their own to set a single field with a value already in
 * hand.
 */
package com.fensanix.moose.ui.widget.favouritestop;

import com.fensanix.api.helper.StopsHelper;
import com.fensanix.features.favourites.api.preferences.FavouritesPreference;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class FavouriteStopWidgetConfigureActivity_MembersInjector implements MembersInjector<FavouriteStopWidgetConfigureActivity> {
  private final Provider<FavouritesPreference> favouritePrefsProvider;

  private final Provider<FavouriteStopWidgetPreferences> preferencesProvider;

  private final Provider<StopsHelper> stopHelperProvider;

  public FavouriteStopWidgetConfigureActivity_MembersInjector(
      Provider<FavouritesPreference> favouritePrefsProvider,
      Provider<FavouriteStopWidgetPreferences> preferencesProvider,
      Provider<StopsHelper> stopHelperProvider) {
    this.favouritePrefsProvider = favouritePrefsProvider;
    this.preferencesProvider = preferencesProvider;
    this.stopHelperProvider = stopHelperProvider;
  }

  public static MembersInjector<FavouriteStopWidgetConfigureActivity> create(
      Provider<FavouritesPreference> favouritePrefsProvider,
      Provider<FavouriteStopWidgetPreferences> preferencesProvider,
      Provider<StopsHelper> stopHelperProvider) {
    return new FavouriteStopWidgetConfigureActivity_MembersInjector(favouritePrefsProvider, preferencesProvider, stopHelperProvider);
  }

  @Override
  public void injectMembers(FavouriteStopWidgetConfigureActivity instance) {
    // Every call asks each provider again, so whether the activity gets a shared or a fresh object
    // depends on how that provider is scoped. Fields are filled in the order favouritePrefs,
    // preferences, stopHelper; if a later get() throws, the earlier fields stay set.
    injectFavouritePrefs(instance, favouritePrefsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectStopHelper(instance, stopHelperProvider.get());
  }

  @InjectedFieldSignature("com.fensanix.moose.ui.widget.favouritestop.FavouriteStopWidgetConfigureActivity.favouritePrefs")
  public static void injectFavouritePrefs(FavouriteStopWidgetConfigureActivity instance,
      FavouritesPreference favouritePrefs) {
    // Direct assignment from this class means the field cannot be private; the value is stored as
    // given, with no null check.
    instance.favouritePrefs = favouritePrefs;
  }

  @InjectedFieldSignature("com.fensanix.moose.ui.widget.favouritestop.FavouriteStopWidgetConfigureActivity.preferences")
  public static void injectPreferences(FavouriteStopWidgetConfigureActivity instance,
      FavouriteStopWidgetPreferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("com.fensanix.moose.ui.widget.favouritestop.FavouriteStopWidgetConfigureActivity.stopHelper")
  public static void injectStopHelper(FavouriteStopWidgetConfigureActivity instance,
      StopsHelper stopHelper) {
    instance.stopHelper = stopHelper;
  }
}
