/*
 * Dagger members injector for ExploreActivity. It holds one Provider per @Inject field, and
 * injectMembers asks each provider for a value and assigns it straight to the activity's field.
 * The static inject methods each set one field and can be called on their own.
 * @InjectedFieldSignature records the field each one writes, and @QualifierMetadata records the
 * qualifier in use. Only the banners field takes a qualifier, so only the @ExploreBanners list can
 * fill it.
 */
package com.fensanix.features.explore.ui.activity;

import com.fensanix.api.preference.PromptPreferences;
import com.fensanix.features.explore.di.ExploreBanners;
import com.fensanix.features.explore.ui.banners.MapBanner;
import com.fensanix.features.explore.ui.overlays.LiveVehiclesMapOverlay;
import com.fensanix.mapping.api.preference.OperatorPreferences;
import com.fensanix.mapping.api.repository.LocationRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import java.util.ArrayList;

import javax.inject.Provider;

@QualifierMetadata("com.fensanix.features.explore.di.ExploreBanners")
public final class ExploreActivity_MembersInjector implements MembersInjector<ExploreActivity> {
  /**
   * Providers are called at injection time, so a scoped binding gives the same object to every
   * activity injected by one component, while an unscoped one gives a fresh object each time.
   */
  private final Provider<LiveVehiclesMapOverlay> liveVehiclesMapOverlayProvider;

  private final Provider<PromptPreferences> promptsPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<OperatorPreferences> operatorPreferencesProvider;

  private final Provider<ArrayList<MapBanner>> bannersProvider;

  /**
   * Only stores the providers, and nothing is resolved until injectMembers runs.
   */
  public ExploreActivity_MembersInjector(Provider<LiveVehiclesMapOverlay> liveVehiclesMapOverlayProvider, Provider<PromptPreferences> promptsPreferencesProvider, Provider<LocationRepository> locationRepositoryProvider, Provider<OperatorPreferences> operatorPreferencesProvider, Provider<ArrayList<MapBanner>> bannersProvider) {
    this.liveVehiclesMapOverlayProvider = liveVehiclesMapOverlayProvider;
    this.promptsPreferencesProvider = promptsPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.operatorPreferencesProvider = operatorPreferencesProvider;
    this.bannersProvider = bannersProvider;
  }

  /**
   * Same as the constructor, offered as a static entry point for the component.
   */
  public static MembersInjector<ExploreActivity> create(Provider<LiveVehiclesMapOverlay> liveVehiclesMapOverlayProvider, Provider<PromptPreferences> promptsPreferencesProvider, Provider<LocationRepository> locationRepositoryProvider, Provider<OperatorPreferences> operatorPreferencesProvider, Provider<ArrayList<MapBanner>> bannersProvider) {
    return new ExploreActivity_MembersInjector(liveVehiclesMapOverlayProvider, promptsPreferencesProvider, locationRepositoryProvider, operatorPreferencesProvider, bannersProvider);
  }

  /**
   * Fields are set in this order, so if a provider throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(ExploreActivity instance) {
    injectLiveVehiclesMapOverlay(instance, liveVehiclesMapOverlayProvider.get());
    injectPromptsPreferences(instance, promptsPreferencesProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectOperatorPreferences(instance, operatorPreferencesProvider.get());
    injectBanners(instance, bannersProvider.get());
  }

  @InjectedFieldSignature("com.fensanix.features.explore.ui.activity.ExploreActivity.liveVehiclesMapOverlay")
  public static void injectLiveVehiclesMapOverlay(ExploreActivity instance, LiveVehiclesMapOverlay liveVehiclesMapOverlay) {
    instance.liveVehiclesMapOverlay = liveVehiclesMapOverlay;
  }

  @InjectedFieldSignature("com.fensanix.features.explore.ui.activity.ExploreActivity.promptsPreferences")
  public static void injectPromptsPreferences(ExploreActivity instance, PromptPreferences promptsPreferences) {
    instance.promptsPreferences = promptsPreferences;
  }

  @InjectedFieldSignature("com.fensanix.features.explore.ui.activity.ExploreActivity.locationRepository")
  public static void injectLocationRepository(ExploreActivity instance, LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  @InjectedFieldSignature("com.fensanix.features.explore.ui.activity.ExploreActivity.operatorPreferences")
  public static void injectOperatorPreferences(ExploreActivity instance, OperatorPreferences operatorPreferences) {
    instance.operatorPreferences = operatorPreferences;
  }

  /**
   * The value is the list from ExploreModule.providesExploreBanners, one list per explore
   * component.
   */
  @InjectedFieldSignature("com.fensanix.features.explore.ui.activity.ExploreActivity.banners")
  @ExploreBanners
  public static void injectBanners(ExploreActivity instance, ArrayList<MapBanner> banners) {
    instance.banners = banners;
  }
}
