/*
 * A Dagger Factory that builds a LinesListViewModel.Factory from four injected dependencies: the
 * lines, disruptions and favourites repositories and the feedback prompt preferences. It holds one
 * Provider for each of them. Every call to get pulls a current value from each Provider and
 * constructs a new Factory through newInstance.
 */
package com.fensanix.features.lines.ui.viewmodel;

import com.fensanix.features.disruptions.api.repository.DisruptionsRepository;
import com.fensanix.features.favourites.api.repository.FavouritesRepository;
import com.fensanix.features.lines.api.repository.LinesRepository;
import com.fensanix.framework.util.feedback.preference.FeedbackPromptPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinesListViewModel_Factory_Factory implements Factory<LinesListViewModel.Factory> {
  private final Provider<LinesRepository> linesRepositoryProvider;

  private final Provider<DisruptionsRepository> disruptionsRepositoryProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private final Provider<FeedbackPromptPreferences> feedbackPreferencesProvider;

  public LinesListViewModel_Factory_Factory(Provider<LinesRepository> linesRepositoryProvider,
      Provider<DisruptionsRepository> disruptionsRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<FeedbackPromptPreferences> feedbackPreferencesProvider) {
    this.linesRepositoryProvider = linesRepositoryProvider;
    this.disruptionsRepositoryProvider = disruptionsRepositoryProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.feedbackPreferencesProvider = feedbackPreferencesProvider;
  }

  @Override
  public LinesListViewModel.Factory get() {
    // Nothing is cached, so repeated calls each produce a separate Factory with whatever the
    // providers return at that moment.
    return newInstance(linesRepositoryProvider.get(), disruptionsRepositoryProvider.get(), favouritesRepositoryProvider.get(), feedbackPreferencesProvider.get());
  }

  /**
   * Static entry point that wraps the four providers without resolving any of them yet.
   */
  public static LinesListViewModel_Factory_Factory create(
      Provider<LinesRepository> linesRepositoryProvider,
      Provider<DisruptionsRepository> disruptionsRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<FeedbackPromptPreferences> feedbackPreferencesProvider) {
    return new LinesListViewModel_Factory_Factory(linesRepositoryProvider, disruptionsRepositoryProvider, favouritesRepositoryProvider, feedbackPreferencesProvider);
  }

  /**
   * Builds the view model factory directly from concrete dependencies, with no Provider lookups.
   */
  public static LinesListViewModel.Factory newInstance(LinesRepository linesRepository,
      DisruptionsRepository disruptionsRepository, FavouritesRepository favouritesRepository,
      FeedbackPromptPreferences feedbackPreferences) {
    return new LinesListViewModel.Factory(linesRepository, disruptionsRepository, favouritesRepository, feedbackPreferences);
  }
}
