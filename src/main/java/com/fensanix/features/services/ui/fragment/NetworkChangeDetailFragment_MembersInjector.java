/*
 * Supplies a NetworkChangeDetailFragment with its view-model factory. create wraps a provider of
 * ServicesViewModel.Factory, and injectMembers asks that provider for a factory on each call. It
 * then hands the factory to the static injectViewModelFactory, which writes the fragment's field
 * directly. Because the field is assigned from outside the class, it cannot be private.
 */
package com.fensanix.features.services.ui.fragment;

import com.fensanix.features.services.ui.viewmodel.ServicesViewModel;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class NetworkChangeDetailFragment_MembersInjector implements MembersInjector<NetworkChangeDetailFragment> {
  private final Provider<ServicesViewModel.Factory> viewModelFactoryProvider;

  public NetworkChangeDetailFragment_MembersInjector(Provider<ServicesViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NetworkChangeDetailFragment> create(Provider<ServicesViewModel.Factory> viewModelFactoryProvider) {
    return new NetworkChangeDetailFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NetworkChangeDetailFragment instance) {
    // The provider is asked again on every call, so each injected fragment gets whatever factory
    // the provider yields at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The signature string names the field this method fills, so the assignment below and this
   * annotation must stay in step if the field is renamed.
   */
  @InjectedFieldSignature("com.fensanix.features.services.ui.fragment.NetworkChangeDetailFragment.viewModelFactory")
  public static void injectViewModelFactory(NetworkChangeDetailFragment instance, ServicesViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
