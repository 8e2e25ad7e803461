/*
 * Fills the two injected fields of SavedJourneyWidgetConfigureActivity, the favourites preference
 * and the saved-journey widget preferences, from Dagger providers. The providers are kept from
 * construction. Each injectMembers call takes one value from each provider and passes it to a
 * static setter that assigns the activity field directly.
 */
package com.fensanix.moose.ui.widget.savedjourney;

import com.fensanix.features.favourites.api.preferences.FavouritesPreference;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class SavedJourneyWidgetConfigureActivity_MembersInjector implements MembersInjector<SavedJourneyWidgetConfigureActivity> {
  private final Provider<FavouritesPreference> favouritePrefsProvider;

  private final Provider<SavedJourneyWidgetPreferences> widgetPreferencesProvider;

  public SavedJourneyWidgetConfigureActivity_MembersInjector(
      Provider<FavouritesPreference> favouritePrefsProvider,
      Provider<SavedJourneyWidgetPreferences> widgetPreferencesProvider) {
    this.favouritePrefsProvider = favouritePrefsProvider;
    this.widgetPreferencesProvider = widgetPreferencesProvider;
  }

  public static MembersInjector<SavedJourneyWidgetConfigureActivity> create(
      Provider<FavouritesPreference> favouritePrefsProvider,
      Provider<SavedJourneyWidgetPreferences> widgetPreferencesProvider) {
    // Only wraps the providers; no value is requested from them until injectMembers runs.
    return new SavedJourneyWidgetConfigureActivity_MembersInjector(favouritePrefsProvider, widgetPreferencesProvider);
  }

  @Override
  public void injectMembers(SavedJourneyWidgetConfigureActivity instance) {
    // favouritePrefs is assigned before widgetPreferences, so a provider that throws stops the
    // call and leaves any field after it unset.
    injectFavouritePrefs(instance, favouritePrefsProvider.get());
    injectWidgetPreferences(instance, widgetPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.fensanix.moose.ui.widget.savedjourney.SavedJourneyWidgetConfigureActivity.favouritePrefs")
  public static void injectFavouritePrefs(SavedJourneyWidgetConfigureActivity instance,
      FavouritesPreference favouritePrefs) {
    instance.favouritePrefs = favouritePrefs;
  }

  @InjectedFieldSignature("com.fensanix.moose.ui.widget.savedjourney.SavedJourneyWidgetConfigureActivity.widgetPreferences")
  public static void injectWidgetPreferences(SavedJourneyWidgetConfigureActivity instance,
      SavedJourneyWidgetPreferences widgetPreferences) {
    // Needs the field to be visible within the package; a null argument is stored as is.
    instance.widgetPreferences = widgetPreferences;
  }
}
