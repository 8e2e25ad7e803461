/*
 * Dagger factory for the @ExploreBanners list. get calls providesExploreBanners on the module
 * instance it was given, so an override in an ExploreModule subclass is used.
 * checkNotNullFromProvides throws rather than let a null list through.
 */
package com.fensanix.features.explore.di;

import com.fensanix.features.explore.ui.banners.MapBanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class ExploreModule_ProvidesExploreBannersFactory implements Factory<ArrayList<MapBanner>> {
  private final ExploreModule module;

  public ExploreModule_ProvidesExploreBannersFactory(ExploreModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<MapBanner> get() {
    return providesExploreBanners(module);
  }

  public static ExploreModule_ProvidesExploreBannersFactory create(ExploreModule module) {
    return new ExploreModule_ProvidesExploreBannersFactory(module);
  }

  public static ArrayList<MapBanner> providesExploreBanners(ExploreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesExploreBanners());
  }
}
