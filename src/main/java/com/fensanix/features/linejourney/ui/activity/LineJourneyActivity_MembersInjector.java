/*
 * Fills three fields of a LineJourneyActivity that already exists, taking each value from its own
 * provider. injectMembers runs the three assignments in a fixed order, each with a value fetched
 * at that moment. The static inject methods let one field be set on its own. Because the fields
 * are written directly, they must be visible to this class in the same package. Injection must run
 * before the activity reads them.
 */
package com.fensanix.features.linejourney.ui.activity;

import com.fensanix.api.helper.StopsHelper;
import com.fensanix.api.preference.PromptPreferences;
import com.fensanix.features.linejourney.api.helper.JourneyHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class LineJourneyActivity_MembersInjector implements MembersInjector<LineJourneyActivity> {
  private final Provider<JourneyHelper> journeyHelperProvider;

  private final Provider<StopsHelper> stopHelperProvider;

  private final Provider<PromptPreferences> promptsPreferencesProvider;

  public LineJourneyActivity_MembersInjector(Provider<JourneyHelper> journeyHelperProvider,
      Provider<StopsHelper> stopHelperProvider,
      Provider<PromptPreferences> promptsPreferencesProvider) {
    this.journeyHelperProvider = journeyHelperProvider;
    this.stopHelperProvider = stopHelperProvider;
    this.promptsPreferencesProvider = promptsPreferencesProvider;
  }

  // Only stores the three providers; none of them is called until injectMembers runs.
  public static MembersInjector<LineJourneyActivity> create(
      Provider<JourneyHelper> journeyHelperProvider, Provider<StopsHelper> stopHelperProvider,
      Provider<PromptPreferences> promptsPreferencesProvider) {
    return new LineJourneyActivity_MembersInjector(journeyHelperProvider, stopHelperProvider, promptsPreferencesProvider);
  }

  @Override
  public void injectMembers(LineJourneyActivity instance) {
    // Providers are queried in this order at injection time. If one throws, the fields before it
    // are already set and the ones after it stay unassigned.
    injectJourneyHelper(instance, journeyHelperProvider.get());
    injectStopHelper(instance, stopHelperProvider.get());
    injectPromptsPreferences(instance, promptsPreferencesProvider.get());
  }

  public static void injectJourneyHelper(LineJourneyActivity instance, JourneyHelper journeyHelper) {
    // A plain field write with no null check, so whatever the provider returned is stored as is.
    instance.journeyHelper = journeyHelper;
  }

  public static void injectStopHelper(LineJourneyActivity instance, StopsHelper stopHelper) {
    instance.stopHelper = stopHelper;
  }

  public static void injectPromptsPreferences(LineJourneyActivity instance,
      PromptPreferences promptsPreferences) {
    instance.promptsPreferences = promptsPreferences;
  }
}
