/*
 * Fills AddCardFragment's view-model factory field. The provider given to create or the
 * constructor is held. Each injectMembers call takes a factory from it and assigns it through
 * injectViewModelFactory.
 */
package com.fensanix.features.cards.ui.fragment;

import com.fensanix.features.cards.ui.viewmodel.CardViewModel.Factory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the card view-model factory into an AddCardFragment.
 */
public final class AddCardFragment_MembersInjector implements MembersInjector<AddCardFragment> {
  private final Provider<Factory> viewModelFactoryProvider;

  public AddCardFragment_MembersInjector(Provider<Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddCardFragment> create(Provider<Factory> viewModelFactoryProvider) {
    return new AddCardFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddCardFragment instance) {
    // Must run before the fragment's viewModel is first read, since that delegate uses this field.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AddCardFragment instance, Factory viewModelFactory) {
    // Static, so a factory obtained elsewhere can be set without a provider.
    instance.viewModelFactory = viewModelFactory;
  }
}
