/*
 * Dagger members injector that gives a NetworkAlertBanner its disruptionsRepository. ExploreModule
 * builds the banner with its plain constructor, so this field stays unset until
 * ExploreComponent.inject(banner) runs this injector on that instance.
 */
package com.fensanix.features.explore.ui.banners;

import com.fensanix.features.disruptions.api.repository.DisruptionsRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Empty because no field here uses a qualifier.
 */
@QualifierMetadata
public final class NetworkAlertBanner_MembersInjector implements MembersInjector<NetworkAlertBanner> {
  private final Provider<DisruptionsRepository> disruptionsRepositoryProvider;

  public NetworkAlertBanner_MembersInjector(Provider<DisruptionsRepository> disruptionsRepositoryProvider) {
    this.disruptionsRepositoryProvider = disruptionsRepositoryProvider;
  }

  public static MembersInjector<NetworkAlertBanner> create(Provider<DisruptionsRepository> disruptionsRepositoryProvider) {
    return new NetworkAlertBanner_MembersInjector(disruptionsRepositoryProvider);
  }

  /**
   * Asks the provider on every call, so injecting the same banner twice just overwrites the field.
   */
  @Override
  public void injectMembers(NetworkAlertBanner instance) {
    injectDisruptionsRepository(instance, disruptionsRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.fensanix.features.explore.ui.banners.NetworkAlertBanner.disruptionsRepository")
  public static void injectDisruptionsRepository(NetworkAlertBanner instance, DisruptionsRepository disruptionsRepository) {
    instance.disruptionsRepository = disruptionsRepository;
  }
}
