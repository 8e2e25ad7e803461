/*
 * Sets the five dependencies of a LineActivity by assigning its fields directly. The constructor
 * stores one Provider per dependency. injectMembers asks each provider for a value and hands it to
 * the matching static setter, in the fixed order favourites, line helper, timetable adapter,
 * prompt preferences, disruptions. The static setters can also be called alone with a ready value
 * and no provider.
 */
package com.fensanix.features.lines.ui.activity;

import com.fensanix.api.preference.PromptPreferences;
import com.fensanix.features.disruptions.api.repository.DisruptionsRepository;
import com.fensanix.features.favourites.api.repository.FavouritesRepository;
import com.fensanix.features.lines.api.helper.LineHelper;
import com.fensanix.features.lines.ui.adapter.timetable.TimetableAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LineActivity_MembersInjector implements MembersInjector<LineActivity> {
  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private final Provider<LineHelper> lineHelperProvider;

  private final Provider<TimetableAdapter> timetableAdapterProvider;

  private final Provider<PromptPreferences> promptsPreferencesProvider;

  private final Provider<DisruptionsRepository> disruptionsRepositoryProvider;

  public LineActivity_MembersInjector(
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<LineHelper> lineHelperProvider,
      Provider<TimetableAdapter> timetableAdapterProvider,
      Provider<PromptPreferences> promptsPreferencesProvider,
      Provider<DisruptionsRepository> disruptionsRepositoryProvider) {
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.lineHelperProvider = lineHelperProvider;
    this.timetableAdapterProvider = timetableAdapterProvider;
    this.promptsPreferencesProvider = promptsPreferencesProvider;
    this.disruptionsRepositoryProvider = disruptionsRepositoryProvider;
  }

  /**
   * Only forwards its five providers to the constructor and returns the result typed as Dagger's
   * MembersInjector interface.
   */
  public static MembersInjector<LineActivity> create(
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<LineHelper> lineHelperProvider,
      Provider<TimetableAdapter> timetableAdapterProvider,
      Provider<PromptPreferences> promptsPreferencesProvider,
      Provider<DisruptionsRepository> disruptionsRepositoryProvider) {
    return new LineActivity_MembersInjector(
        favouritesRepositoryProvider,
        lineHelperProvider,
        timetableAdapterProvider,
        promptsPreferencesProvider,
        disruptionsRepositoryProvider);
  }

  /**
   * Each provider's get() runs once per call, so a provider that builds new objects gives every
   * activity its own instance. The setters write the fields directly, so LineActivity must keep
   * them non-private and reachable from this package.
   */
  @Override
  public void injectMembers(LineActivity instance) {
    injectFavouritesRepository(instance, favouritesRepositoryProvider.get());
    injectLineHelper(instance, lineHelperProvider.get());
    injectTimetableAdapter(instance, timetableAdapterProvider.get());
    injectPromptsPreferences(instance, promptsPreferencesProvider.get());
    injectDisruptionsRepository(instance, disruptionsRepositoryProvider.get());
  }

  /**
   * Stores the value as given, with no null check; the other four setters follow the same pattern.
   */
  public static void injectFavouritesRepository(LineActivity instance,
      FavouritesRepository favouritesRepository) {
    instance.favouritesRepository = favouritesRepository;
  }

  public static void injectLineHelper(LineActivity instance, LineHelper lineHelper) {
    instance.lineHelper = lineHelper;
  }

  public static void injectTimetableAdapter(LineActivity instance,
      TimetableAdapter timetableAdapter) {
    instance.timetableAdapter = timetableAdapter;
  }

  public static void injectPromptsPreferences(LineActivity instance,
      PromptPreferences promptsPreferences) {
    instance.promptsPreferences = promptsPreferences;
  }

  public static void injectDisruptionsRepository(LineActivity instance,
      DisruptionsRepository disruptionsRepository) {
    instance.disruptionsRepository = disruptionsRepository;
  }
}
