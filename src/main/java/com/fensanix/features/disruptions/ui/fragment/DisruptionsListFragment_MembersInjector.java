/*
 * Dagger members injector for DisruptionsListFragment: create() wraps a provider of
 * DisruptionsListViewModel.Factory, and each injectMembers call takes one factory from it and
 * stores it in the fragment's viewModelFactory field.
 */
package com.fensanix.features.disruptions.ui.fragment;

import com.fensanix.features.disruptions.ui.viewmodel.DisruptionsListViewModel;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * QualifierMetadata lists no qualifiers, so the injected factory is the unqualified binding.
 */
@QualifierMetadata
public final class DisruptionsListFragment_MembersInjector implements MembersInjector<DisruptionsListFragment> {
  private final Provider<DisruptionsListViewModel.Factory> viewModelFactoryProvider;

  public DisruptionsListFragment_MembersInjector(Provider<DisruptionsListViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DisruptionsListFragment> create(Provider<DisruptionsListViewModel.Factory> viewModelFactoryProvider) {
    return new DisruptionsListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DisruptionsListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * InjectedFieldSignature names the exact field written below. The static setter assigns that
   * field directly, so it must stay visible to this package.
   */
  @InjectedFieldSignature("com.fensanix.features.disruptions.ui.fragment.DisruptionsListFragment.viewModelFactory")
  public static void injectViewModelFactory(DisruptionsListFragment instance, DisruptionsListViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
