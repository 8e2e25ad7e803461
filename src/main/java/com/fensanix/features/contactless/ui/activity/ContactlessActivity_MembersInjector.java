/*
 * Dagger members injector for ContactlessActivity: injectMembers takes one view-model factory from
 * the provider and stores it through the static injectViewModelFactory. create() only wraps the
 * provider, so nothing is fetched until injectMembers runs.
 */
package com.fensanix.features.contactless.ui.activity;

import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel.Factory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the contactless view-model factory into a ContactlessActivity.
 */
public final class ContactlessActivity_MembersInjector implements MembersInjector<ContactlessActivity> {
  private final Provider<Factory> viewModelFactoryProvider;

  public ContactlessActivity_MembersInjector(Provider<Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ContactlessActivity> create(Provider<Factory> viewModelFactoryProvider) {
    return new ContactlessActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ContactlessActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ContactlessActivity instance, Factory viewModelFactory) {
    // Writes the field directly, so viewModelFactory on ContactlessActivity must stay visible to
    // this package; each injection sets it again.
    instance.viewModelFactory = viewModelFactory;
  }
}
