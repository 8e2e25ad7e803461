/*
 * Fills a ServicesFragment's viewModelFactory and adapter fields from two Dagger providers.
 * injectMembers asks each provider once per call, the factory first and then the adapter. It hands
 * each result to a static setter that writes the field directly, so both fields must stay visible
 * within this package.
 */
package com.fensanix.features.services.ui.fragment;

import com.fensanix.features.services.ui.adapter.ServicesAdapter;
import com.fensanix.features.services.ui.viewmodel.ServicesViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServicesFragment_MembersInjector implements MembersInjector<ServicesFragment> {
  private final Provider<ServicesViewModel.Factory> viewModelFactoryProvider;

  private final Provider<ServicesAdapter> adapterProvider;

  public ServicesFragment_MembersInjector(
      Provider<ServicesViewModel.Factory> viewModelFactoryProvider,
      Provider<ServicesAdapter> adapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ServicesFragment> create(
      Provider<ServicesViewModel.Factory> viewModelFactoryProvider,
      Provider<ServicesAdapter> adapterProvider) {
    return new ServicesFragment_MembersInjector(viewModelFactoryProvider, adapterProvider);
  }

  @Override
  public void injectMembers(ServicesFragment instance) {
    // Calling injectMembers again on the same fragment fetches new values and overwrites both
    // fields. Whether those are new objects or shared ones depends on how each provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectViewModelFactory(ServicesFragment instance,
      ServicesViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAdapter(ServicesFragment instance, ServicesAdapter adapter) {
    instance.adapter = adapter;
  }
}
