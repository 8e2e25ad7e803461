/*
 * Fills the viewModelFactory field of NetworkChangeDetailFragment. injectMembers asks the provider
 * for a factory on every call and writes it through the static injectViewModelFactory, which
 * callers that already hold a factory can also use directly.
 */
package com.fensanix.features.lines.ui.fragment;

import com.fensanix.features.lines.ui.viewmodel.LinesListViewModel;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class NetworkChangeDetailFragment_MembersInjector implements MembersInjector<NetworkChangeDetailFragment> {
  /**
   * The binding behind this provider decides whether each get() returns a shared factory or a new
   * one.
   */
  private final Provider<LinesListViewModel.Factory> viewModelFactoryProvider;

  public NetworkChangeDetailFragment_MembersInjector(Provider<LinesListViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NetworkChangeDetailFragment> create(Provider<LinesListViewModel.Factory> viewModelFactoryProvider) {
    return new NetworkChangeDetailFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NetworkChangeDetailFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Names the exact field this method assigns, so the injection can be matched to
   * viewModelFactory.
   */
  @InjectedFieldSignature("com.fensanix.features.lines.ui.fragment.NetworkChangeDetailFragment.viewModelFactory")
  public static void injectViewModelFactory(NetworkChangeDetailFragment instance, LinesListViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
