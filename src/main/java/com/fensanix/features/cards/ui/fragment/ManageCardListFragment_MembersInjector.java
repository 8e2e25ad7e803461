/*
 * Fills ManageCardListFragment's view-model factory field. The constructor or create keeps a
 * provider. injectMembers pulls one factory from it per call and hands it to the static setter,
 * which assigns the field.
 */
package com.fensanix.features.cards.ui.fragment;

import com.fensanix.features.cards.ui.viewmodel.CardViewModel.Factory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the card view-model factory into a ManageCardListFragment.
 */
public final class ManageCardListFragment_MembersInjector implements MembersInjector<ManageCardListFragment> {
  private final Provider<Factory> viewModelFactoryProvider;

  public ManageCardListFragment_MembersInjector(Provider<Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ManageCardListFragment> create(Provider<Factory> viewModelFactoryProvider) {
    return new ManageCardListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ManageCardListFragment instance) {
    // Nothing is fetched from the provider until this runs.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ManageCardListFragment instance, Factory viewModelFactory) {
    // Writes the field directly, so it must be reachable from this package rather than private.
    instance.viewModelFactory = viewModelFactory;
  }
}
