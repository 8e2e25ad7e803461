/*
 * Dagger members injector for DisruptionDetailFragment: create() wraps a provider of
 * DisruptionDetailViewModel.Factory, and injectMembers takes one factory from it per call and
 * writes it into the fragment's viewModelFactory field.
 */
package com.fensanix.features.disruptions.ui.fragment;

import com.fensanix.features.disruptions.ui.viewmodel.DisruptionDetailViewModel;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * QualifierMetadata lists no qualifiers, so the injected factory is the unqualified binding.
 */
@QualifierMetadata
public final class DisruptionDetailFragment_MembersInjector implements MembersInjector<DisruptionDetailFragment> {
  private final Provider<DisruptionDetailViewModel.Factory> viewModelFactoryProvider;

  public DisruptionDetailFragment_MembersInjector(Provider<DisruptionDetailViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DisruptionDetailFragment> create(Provider<DisruptionDetailViewModel.Factory> viewModelFactoryProvider) {
    return new DisruptionDetailFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DisruptionDetailFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * InjectedFieldSignature names the exact field written below. The static setter assigns that
   * field directly, so it must stay visible to this package.
   */
  @InjectedFieldSignature("com.fensanix.features.disruptions.ui.fragment.DisruptionDetailFragment.viewModelFactory")
  public static void injectViewModelFactory(DisruptionDetailFragment instance, DisruptionDetailViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
