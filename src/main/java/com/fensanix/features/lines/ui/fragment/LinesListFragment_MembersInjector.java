/*
 * Fills LinesListFragment's viewModelFactory field for Dagger, the same way
 * LinesListActivity_MembersInjector does for the activity. injectMembers fetches a factory from
 * the provider on each call and assigns it through the static method, which needs the field to be
 * visible to this package.
 */
package com.fensanix.features.lines.ui.fragment;

import com.fensanix.features.lines.ui.viewmodel.LinesListViewModel;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class LinesListFragment_MembersInjector implements MembersInjector<LinesListFragment> {
  private final Provider<LinesListViewModel.Factory> viewModelFactoryProvider;

  public LinesListFragment_MembersInjector(Provider<LinesListViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LinesListFragment> create(Provider<LinesListViewModel.Factory> viewModelFactoryProvider) {
    return new LinesListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LinesListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.fensanix.features.lines.ui.fragment.LinesListFragment.viewModelFactory")
  public static void injectViewModelFactory(LinesListFragment instance, LinesListViewModel.Factory viewModelFactory) {
    // A second injection replaces the factory set by the first.
    instance.viewModelFactory = viewModelFactory;
  }
}
