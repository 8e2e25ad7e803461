/*
 * Builds JourneyPlannerViewModel.Factory for Dagger. get() pulls a JourneyRepository from its
 * provider on every call and passes it to newInstance, so each get() yields a new Factory.
 */
package com.fensanix.features.journeyplanner.ui.viewmodel;

import com.fensanix.features.journeyplanner.api.repository.JourneyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JourneyPlannerViewModel_Factory_Factory implements Factory<JourneyPlannerViewModel.Factory> {
  private final Provider<JourneyRepository> repositoryProvider;

  public JourneyPlannerViewModel_Factory_Factory(Provider<JourneyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public JourneyPlannerViewModel.Factory get() {
    return newInstance(repositoryProvider.get());
  }

  public static JourneyPlannerViewModel_Factory_Factory create(Provider<JourneyRepository> repositoryProvider) {
    return new JourneyPlannerViewModel_Factory_Factory(repositoryProvider);
  }

  /**
   * Static, so a factory can be built from a repository already at hand, without a provider.
   */
  public static JourneyPlannerViewModel.Factory newInstance(JourneyRepository repository) {
    return new JourneyPlannerViewModel.Factory(repository);
  }
}
