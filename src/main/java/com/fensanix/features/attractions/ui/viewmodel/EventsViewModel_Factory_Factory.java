/*
 * Dagger factory for EventsViewModel.Factory, the injectable maker of view models. get() builds a
 * new one around the helper its provider returns at that moment, and newInstance builds one from a
 * helper already in hand. The view model itself is created later, when that factory receives a
 * SavedStateHandle.
 */
package com.fensanix.features.attractions.ui.viewmodel;

import com.fensanix.features.attractions.api.helper.AttractionsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsViewModel_Factory_Factory implements Factory<EventsViewModel.Factory> {
  private final Provider<AttractionsHelper> attractionsHelperProvider;

  public EventsViewModel_Factory_Factory(Provider<AttractionsHelper> attractionsHelperProvider) {
    this.attractionsHelperProvider = attractionsHelperProvider;
  }

  @Override
  public EventsViewModel.Factory get() {
    return newInstance(attractionsHelperProvider.get());
  }

  public static EventsViewModel_Factory_Factory create(
      Provider<AttractionsHelper> attractionsHelperProvider) {
    return new EventsViewModel_Factory_Factory(attractionsHelperProvider);
  }

  public static EventsViewModel.Factory newInstance(AttractionsHelper attractionsHelper) {
    return new EventsViewModel.Factory(attractionsHelper);
  }
}
