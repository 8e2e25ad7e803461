/*
 * Sets the viewModelFactory field of JourneyPlannerActivity from a provider. injectMembers asks
 * the provider for a value each time it runs and hands it to injectViewModelFactory. That method
 * assigns the field directly, so the field has to be reachable from this package rather than
 * private. create only wraps the provider in a new injector.
 */
package com.fensanix.features.journeyplanner.ui.activity;

import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class JourneyPlannerActivity_MembersInjector implements MembersInjector<JourneyPlannerActivity> {
  private final Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider;

  public JourneyPlannerActivity_MembersInjector(Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<JourneyPlannerActivity> create(Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider) {
    return new JourneyPlannerActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(JourneyPlannerActivity instance) {
    // The provider is asked again on every call, so each injection gets whatever it supplies then.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.fensanix.features.journeyplanner.ui.activity.JourneyPlannerActivity.viewModelFactory")
  public static void injectViewModelFactory(JourneyPlannerActivity instance, JourneyPlannerViewModel.Factory viewModelFactory) {
    // Overwrites any factory already set on the activity.
    instance.viewModelFactory = viewModelFactory;
  }
}
