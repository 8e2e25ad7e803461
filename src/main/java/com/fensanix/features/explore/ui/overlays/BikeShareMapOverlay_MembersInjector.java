/*
 * Sets the bike-share helper and marker renderer fields on an existing BikeShareMapOverlay. The
 * two providers are kept from construction and each is queried once per injectMembers call. Each
 * value goes through a static inject method that can also be used on its own, and those methods
 * assign the fields directly, so the fields cannot be private.
 */
package com.fensanix.features.explore.ui.overlays;

import com.fensanix.features.explore.api.helper.BikeShareHelper;
import com.fensanix.moose.ui.markers.MicroMobilityRenderer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BikeShareMapOverlay_MembersInjector implements MembersInjector<BikeShareMapOverlay> {
  private final Provider<BikeShareHelper> apiHelperProvider;

  private final Provider<MicroMobilityRenderer> rendererProvider;

  public BikeShareMapOverlay_MembersInjector(Provider<BikeShareHelper> apiHelperProvider,
      Provider<MicroMobilityRenderer> rendererProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.rendererProvider = rendererProvider;
  }

  public static MembersInjector<BikeShareMapOverlay> create(
      Provider<BikeShareHelper> apiHelperProvider,
      Provider<MicroMobilityRenderer> rendererProvider) {
    return new BikeShareMapOverlay_MembersInjector(apiHelperProvider, rendererProvider);
  }

  @Override
  public void injectMembers(BikeShareMapOverlay instance) {
    // The helper is set before the renderer, so if the helper's provider throws, the renderer
    // field keeps whatever value it had before.
    injectApiHelper(instance, apiHelperProvider.get());
    injectRenderer(instance, rendererProvider.get());
  }

  public static void injectApiHelper(BikeShareMapOverlay instance, BikeShareHelper apiHelper) {
    instance.apiHelper = apiHelper;
  }

  public static void injectRenderer(BikeShareMapOverlay instance, MicroMobilityRenderer renderer) {
    instance.renderer = renderer;
  }
}
