/*
 * Fills the viewModelFactory field of LinesListFragment with the same SearchViewModel.Factory type
 * that the search activity gets, so both build their view model the same way. injectMembers takes
 * a factory from the provider on every call and hands it to the static setter.
 */
package com.fensanix.features.search.ui.fragment;

import com.fensanix.features.search.ui.viewmodel.SearchViewModel;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class LinesListFragment_MembersInjector implements MembersInjector<LinesListFragment> {
  private final Provider<SearchViewModel.Factory> viewModelFactoryProvider;

  public LinesListFragment_MembersInjector(Provider<SearchViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LinesListFragment> create(Provider<SearchViewModel.Factory> viewModelFactoryProvider) {
    return new LinesListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LinesListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Names, by full class path, the field that the setter below writes; the setter assigns it
   * directly, so the field cannot be private.
   */
  @InjectedFieldSignature("com.fensanix.features.search.ui.fragment.LinesListFragment.viewModelFactory")
  public static void injectViewModelFactory(LinesListFragment instance, SearchViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
