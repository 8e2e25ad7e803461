/*
 * Sets a ViewPlanMapFragment's operator preferences and journey-planner view-model factory from
 * two Dagger providers. injectMembers reads each stored provider with get and passes the value to
 * a static setter that assigns the fragment field. The setters can also be called alone to set one
 * field. The fields are written directly, so they must be visible to this class from within the
 * same package.
 */
package com.fensanix.features.journeyplanner.ui.fragment;

import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel;
import com.fensanix.mapping.api.preference.OperatorPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewPlanMapFragment_MembersInjector implements MembersInjector<ViewPlanMapFragment> {
  private final Provider<OperatorPreferences> operatorPreferencesProvider;

  private final Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider;

  public ViewPlanMapFragment_MembersInjector(
      Provider<OperatorPreferences> operatorPreferencesProvider,
      Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider) {
    this.operatorPreferencesProvider = operatorPreferencesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ViewPlanMapFragment> create(
      Provider<OperatorPreferences> operatorPreferencesProvider,
      Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider) {
    return new ViewPlanMapFragment_MembersInjector(operatorPreferencesProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ViewPlanMapFragment instance) {
    // Operator preferences are injected first, so if that provider throws, the view-model factory
    // field is not set either.
    injectOperatorPreferences(instance, operatorPreferencesProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectOperatorPreferences(ViewPlanMapFragment instance,
      OperatorPreferences operatorPreferences) {
    instance.operatorPreferences = operatorPreferences;
  }

  public static void injectViewModelFactory(ViewPlanMapFragment instance,
      JourneyPlannerViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
