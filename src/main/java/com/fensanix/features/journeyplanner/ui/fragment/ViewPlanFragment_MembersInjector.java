/*
 * Sets ViewPlanFragment's viewModelFactory field through Dagger's MembersInjector. injectMembers
 * asks the provider for a factory on each call and passes it to the static injectViewModelFactory.
 * That method writes the field directly, so the field must be visible from this package.
 */
package com.fensanix.features.journeyplanner.ui.fragment;

import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class ViewPlanFragment_MembersInjector implements MembersInjector<ViewPlanFragment> {
  private final Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider;

  public ViewPlanFragment_MembersInjector(Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ViewPlanFragment> create(Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider) {
    return new ViewPlanFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ViewPlanFragment instance) {
    // Provider.get() runs once per injectMembers call; whether that yields a new factory or a
    // shared one is up to the provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.fensanix.features.journeyplanner.ui.fragment.ViewPlanFragment.viewModelFactory")
  public static void injectViewModelFactory(ViewPlanFragment instance, JourneyPlannerViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
