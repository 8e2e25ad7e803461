/*
 * Takes PermitsViewModel.Factory, imported under the plain name Factory, from its provider during
 * injectMembers and assigns it to the activity's field.
 */
package com.fensanix.features.permits.ui.activity;

import com.fensanix.features.permits.ui.viewmodel.PermitsViewModel.Factory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the permits view-model factory into a PermitsActivity.
 */
public final class PermitsActivity_MembersInjector implements MembersInjector<PermitsActivity> {
  private final Provider<Factory> viewModelFactoryProvider;

  public PermitsActivity_MembersInjector(Provider<Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PermitsActivity> create(Provider<Factory> viewModelFactoryProvider) {
    return new PermitsActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PermitsActivity instance) {
    // One provider call per injection; the static setter below does the assignment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PermitsActivity instance, Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
