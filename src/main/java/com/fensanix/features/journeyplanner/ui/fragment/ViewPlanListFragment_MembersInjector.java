/*
 * Injects ViewPlanListFragment. It holds a Provider of JourneyPlannerViewModel.Factory, and on
 * injectMembers it fetches one factory and stores it in the fragment's viewModelFactory field.
 */
package com.fensanix.features.journeyplanner.ui.fragment;

import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class ViewPlanListFragment_MembersInjector implements MembersInjector<ViewPlanListFragment> {
  private final Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider;

  public ViewPlanListFragment_MembersInjector(Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Same as the constructor; it lets callers obtain an injector without writing new.
   */
  public static MembersInjector<ViewPlanListFragment> create(Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider) {
    return new ViewPlanListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ViewPlanListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation names the field this method writes. Being static, it can assign a factory
   * without an injector instance.
   */
  @InjectedFieldSignature("com.fensanix.features.journeyplanner.ui.fragment.ViewPlanListFragment.viewModelFactory")
  public static void injectViewModelFactory(ViewPlanListFragment instance, JourneyPlannerViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
