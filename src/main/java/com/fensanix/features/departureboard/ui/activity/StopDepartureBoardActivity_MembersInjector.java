/*
 * Sets five fields on an existing StopDepartureBoardActivity: a DepartureViewModel.Factory, the
 * favourites and disruptions repositories, and two preference objects. The constructor, or create,
 * stores one provider per field. injectMembers resolves the providers in a fixed order and hands
 * each value to a static inject method, which writes it straight into the activity field of the
 * same name. Because each static method touches exactly one field, a single dependency can be set
 * without resolving the other four.
 */
package com.fensanix.features.departureboard.ui.activity;

import com.fensanix.api.preference.PromptPreferences;
import com.fensanix.features.departureboard.ui.viewmodel.DepartureViewModel;
import com.fensanix.features.disruptions.api.repository.DisruptionsRepository;
import com.fensanix.features.favourites.api.repository.FavouritesRepository;
import com.fensanix.framework.util.feedback.preference.FeedbackPromptPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StopDepartureBoardActivity_MembersInjector implements MembersInjector<StopDepartureBoardActivity> {
  /**
   * This provider yields the view-model factory object, not a DepartureViewModel. The activity's
   * viewModelFactory field therefore holds a factory.
   */
  private final Provider<DepartureViewModel.Factory> viewModelFactoryProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private final Provider<FeedbackPromptPreferences> feedbackPromptPreferencesProvider;

  /**
   * This provider feeds the field promptsPreferences, spelled with "prompts", whose type is
   * PromptPreferences. It is separate from the FeedbackPromptPreferences provider above, and the
   * two should not be confused when adding or renaming fields.
   */
  private final Provider<PromptPreferences> promptsPreferencesProvider;

  private final Provider<DisruptionsRepository> disruptionsRepositoryProvider;

  public StopDepartureBoardActivity_MembersInjector(
      Provider<DepartureViewModel.Factory> viewModelFactoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<FeedbackPromptPreferences> feedbackPromptPreferencesProvider,
      Provider<PromptPreferences> promptsPreferencesProvider,
      Provider<DisruptionsRepository> disruptionsRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.feedbackPromptPreferencesProvider = feedbackPromptPreferencesProvider;
    this.promptsPreferencesProvider = promptsPreferencesProvider;
    this.disruptionsRepositoryProvider = disruptionsRepositoryProvider;
  }

  public static MembersInjector<StopDepartureBoardActivity> create(
      Provider<DepartureViewModel.Factory> viewModelFactoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<FeedbackPromptPreferences> feedbackPromptPreferencesProvider,
      Provider<PromptPreferences> promptsPreferencesProvider,
      Provider<DisruptionsRepository> disruptionsRepositoryProvider) {
    return new StopDepartureBoardActivity_MembersInjector(viewModelFactoryProvider, favouritesRepositoryProvider, feedbackPromptPreferencesProvider, promptsPreferencesProvider, disruptionsRepositoryProvider);
  }

  @Override
  public void injectMembers(StopDepartureBoardActivity instance) {
    // The five providers are resolved in this order on every call, so repeated injection replaces
    // every field. A provider that throws leaves the fields before it assigned and those after it
    // untouched.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectFavouritesRepository(instance, favouritesRepositoryProvider.get());
    injectFeedbackPromptPreferences(instance, feedbackPromptPreferencesProvider.get());
    injectPromptsPreferences(instance, promptsPreferencesProvider.get());
    injectDisruptionsRepository(instance, disruptionsRepositoryProvider.get());
  }

  public static void injectViewModelFactory(StopDepartureBoardActivity instance,
      DepartureViewModel.Factory viewModelFactory) {
    // Direct assignment means each of the five activity fields must be non-private and reachable
    // from this package.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFavouritesRepository(StopDepartureBoardActivity instance,
      FavouritesRepository favouritesRepository) {
    instance.favouritesRepository = favouritesRepository;
  }

  public static void injectFeedbackPromptPreferences(StopDepartureBoardActivity instance,
      FeedbackPromptPreferences feedbackPromptPreferences) {
    instance.feedbackPromptPreferences = feedbackPromptPreferences;
  }

  public static void injectPromptsPreferences(StopDepartureBoardActivity instance,
      PromptPreferences promptsPreferences) {
    // The parameter and field name use "prompts" even though the type is PromptPreferences. Keep
    // this spelling in step with the activity's field name, or this assignment will not compile.
    instance.promptsPreferences = promptsPreferences;
  }

  public static void injectDisruptionsRepository(StopDepartureBoardActivity instance,
      DisruptionsRepository disruptionsRepository) {
    instance.disruptionsRepository = disruptionsRepository;
  }
}
