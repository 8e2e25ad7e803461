/*
 * Fills the releaseRepository field of an already-built ReleasesActivity from a Dagger Provider.
 * injectMembers asks the provider for one repository and passes it to the static
 * injectReleaseRepository, which writes the field directly. The field therefore must not be
 * private, and the activity must exist before injection runs.
 */
package com.fensanix.features.whatsnew.ui.activity;

import com.fensanix.features.whatsnew.api.helper.ReleaseRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReleasesActivity_MembersInjector implements MembersInjector<ReleasesActivity> {
  private final Provider<ReleaseRepository> releaseRepositoryProvider;

  public ReleasesActivity_MembersInjector(Provider<ReleaseRepository> releaseRepositoryProvider) {
    this.releaseRepositoryProvider = releaseRepositoryProvider;
  }

  public static MembersInjector<ReleasesActivity> create(
      Provider<ReleaseRepository> releaseRepositoryProvider) {
    return new ReleasesActivity_MembersInjector(releaseRepositoryProvider);
  }

  @Override
  public void injectMembers(ReleasesActivity instance) {
    // The provider is asked again on every injection, so whether two activities share one
    // repository depends on the provider's scope, not on this class.
    injectReleaseRepository(instance, releaseRepositoryProvider.get());
  }

  public static void injectReleaseRepository(ReleasesActivity instance,
      ReleaseRepository releaseRepository) {
    instance.releaseRepository = releaseRepository;
  }
}
