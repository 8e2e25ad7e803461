/*
 * Fills LinesListActivity's viewModelFactory field for Dagger. injectMembers asks the provider for
 * a factory on every call and hands it to the static injectViewModelFactory, which assigns the
 * field directly, so that field must be visible to this package.
 */
package com.fensanix.features.lines.ui.activity;

import com.fensanix.features.lines.ui.viewmodel.LinesListViewModel;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class LinesListActivity_MembersInjector implements MembersInjector<LinesListActivity> {
  private final Provider<LinesListViewModel.Factory> viewModelFactoryProvider;

  public LinesListActivity_MembersInjector(Provider<LinesListViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LinesListActivity> create(Provider<LinesListViewModel.Factory> viewModelFactoryProvider) {
    return new LinesListActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LinesListActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.fensanix.features.lines.ui.activity.LinesListActivity.viewModelFactory")
  public static void injectViewModelFactory(LinesListActivity instance, LinesListViewModel.Factory viewModelFactory) {
    // Overwrites any factory already in the field, so injecting twice keeps the second one.
    instance.viewModelFactory = viewModelFactory;
  }
}
