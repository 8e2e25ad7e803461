/*
 * Fills the viewModelFactory field of SearchActivity with a SearchViewModel.Factory. injectMembers
 * asks the provider for a factory each time it runs, then passes it to the static setter, which
 * other code can also call with a factory it already holds.
 */
package com.fensanix.features.search.ui.activity;

import com.fensanix.features.search.ui.viewmodel.SearchViewModel;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchViewModel.Factory> viewModelFactoryProvider;

  public SearchActivity_MembersInjector(Provider<SearchViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SearchActivity> create(Provider<SearchViewModel.Factory> viewModelFactoryProvider) {
    return new SearchActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation names, by its full class path, the field that the setter below writes.
   */
  @InjectedFieldSignature("com.fensanix.features.search.ui.activity.SearchActivity.viewModelFactory")
  public static void injectViewModelFactory(SearchActivity instance, SearchViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
