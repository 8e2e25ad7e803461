/*
 * Fills AdvertHelper's attractionsHelper by writing the field directly, so that field must stay
 * non-private and mutable. injectMembers takes one value from the provider per call; the events
 * component instead calls the static injectAttractionsHelper with its own singleton.
 */
package com.fensanix.events.util;

import com.fensanix.features.attractions.api.helper.AttractionsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvertHelper_MembersInjector implements MembersInjector<AdvertHelper> {
  private final Provider<AttractionsHelper> attractionsHelperProvider;

  public AdvertHelper_MembersInjector(Provider<AttractionsHelper> attractionsHelperProvider) {
    this.attractionsHelperProvider = attractionsHelperProvider;
  }

  public static MembersInjector<AdvertHelper> create(Provider<AttractionsHelper> attractionsHelperProvider) {
    return new AdvertHelper_MembersInjector(attractionsHelperProvider);
  }

  @Override
  public void injectMembers(AdvertHelper instance) {
    injectAttractionsHelper(instance, attractionsHelperProvider.get());
  }

  public static void injectAttractionsHelper(AdvertHelper instance, AttractionsHelper attractionsHelper) {
    // Overwrites any earlier value.
    instance.attractionsHelper = attractionsHelper;
  }
}
