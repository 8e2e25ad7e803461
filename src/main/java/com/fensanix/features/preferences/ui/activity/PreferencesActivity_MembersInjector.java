/*
 * Fills the viewModelFactory field of PreferencesActivity. injectMembers takes a factory from the
 * provider on every call and passes it to the static setter, which other code can also call
 * directly with a factory it already holds.
 */
package com.fensanix.features.preferences.ui.activity;

import com.fensanix.features.preferences.ui.viewmodel.PreferencesViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreferencesActivity_MembersInjector implements MembersInjector<PreferencesActivity> {
  private final Provider<PreferencesViewModel.Factory> viewModelFactoryProvider;

  public PreferencesActivity_MembersInjector(Provider<PreferencesViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PreferencesActivity> create(Provider<PreferencesViewModel.Factory> viewModelFactoryProvider) {
    return new PreferencesActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PreferencesActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PreferencesActivity instance, PreferencesViewModel.Factory viewModelFactory) {
    // The field is assigned directly, so it must stay visible to this package and cannot be
    // private.
    instance.viewModelFactory = viewModelFactory;
  }
}
