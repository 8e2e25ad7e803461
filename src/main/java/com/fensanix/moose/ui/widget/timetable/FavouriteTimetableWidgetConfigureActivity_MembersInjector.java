/*
 * Injects FavouriteTimetableWidgetConfigureActivity with the favourites preference, its timetable
 * widget preferences and a LineHelper, all taken from Dagger providers. The constructor and create
 * only store the three providers, so nothing is resolved until injectMembers runs. That method
 * reads one value from each provider in turn and routes it through a static inject method that
 * writes the activity's field. Those static methods are public, so a caller that already holds a
 * value can set one field without any provider.
 */
package com.fensanix.moose.ui.widget.timetable;

import com.fensanix.features.favourites.api.preferences.FavouritesPreference;
import com.fensanix.features.lines.api.helper.LineHelper;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class FavouriteTimetableWidgetConfigureActivity_MembersInjector implements MembersInjector<FavouriteTimetableWidgetConfigureActivity> {
  private final Provider<FavouritesPreference> favouritePrefsProvider;

  private final Provider<FavouriteTimetableWidgetPreferences> preferencesProvider;

  private final Provider<LineHelper> lineHelperProvider;

  public FavouriteTimetableWidgetConfigureActivity_MembersInjector(
      Provider<FavouritesPreference> favouritePrefsProvider,
      Provider<FavouriteTimetableWidgetPreferences> preferencesProvider,
      Provider<LineHelper> lineHelperProvider) {
    this.favouritePrefsProvider = favouritePrefsProvider;
    this.preferencesProvider = preferencesProvider;
    this.lineHelperProvider = lineHelperProvider;
  }

  public static MembersInjector<FavouriteTimetableWidgetConfigureActivity> create(
      Provider<FavouritesPreference> favouritePrefsProvider,
      Provider<FavouriteTimetableWidgetPreferences> preferencesProvider,
      Provider<LineHelper> lineHelperProvider) {
    // Returns a new injector on every call; instances share nothing but the providers passed in.
    return new FavouriteTimetableWidgetConfigureActivity_MembersInjector(favouritePrefsProvider, preferencesProvider, lineHelperProvider);
  }

  @Override
  public void injectMembers(FavouriteTimetableWidgetConfigureActivity instance) {
    // Order is favouritePrefs, preferences, lineHelper; if one get() throws, the fields assigned
    // before it stay set and the rest keep their previous values.
    injectFavouritePrefs(instance, favouritePrefsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectLineHelper(instance, lineHelperProvider.get());
  }

  @InjectedFieldSignature("com.fensanix.moose.ui.widget.timetable.FavouriteTimetableWidgetConfigureActivity.favouritePrefs")
  public static void injectFavouritePrefs(FavouriteTimetableWidgetConfigureActivity instance,
      FavouritesPreference favouritePrefs) {
    instance.favouritePrefs = favouritePrefs;
  }

  @InjectedFieldSignature("com.fensanix.moose.ui.widget.timetable.FavouriteTimetableWidgetConfigureActivity.preferences")
  public static void injectPreferences(FavouriteTimetableWidgetConfigureActivity instance,
      FavouriteTimetableWidgetPreferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("com.fensanix.moose.ui.widget.timetable.FavouriteTimetableWidgetConfigureActivity.lineHelper")
  public static void injectLineHelper(FavouriteTimetableWidgetConfigureActivity instance,
      LineHelper lineHelper) {
    // Plain field write with no check, so the activity holds whatever was passed, null included.
    instance.lineHelper = lineHelper;
  }
}
