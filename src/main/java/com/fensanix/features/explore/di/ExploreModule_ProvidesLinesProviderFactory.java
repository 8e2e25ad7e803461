/*
 * Supplies a LinesProvider by resolving a LineHelper, MapPreferences and FavouritesRepository from
 * their providers and handing them to the module's provides method. The factory holds the
 * providers rather than their values, so every get call resolves them again and asks the module
 * for a new result. Callers that already hold the three values can use the static
 * providesLinesProvider and skip the providers.
 */
package com.fensanix.features.explore.di;

import com.fensanix.api.preference.MapPreferences;
import com.fensanix.features.explore.api.provider.LinesProvider;
import com.fensanix.features.favourites.api.repository.FavouritesRepository;
import com.fensanix.features.lines.api.helper.LineHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExploreModule_ProvidesLinesProviderFactory implements Factory<LinesProvider> {
  private final ExploreModule module;

  private final Provider<LineHelper> linesHelperProvider;

  private final Provider<MapPreferences> mapPrefsProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  public ExploreModule_ProvidesLinesProviderFactory(ExploreModule module,
      Provider<LineHelper> linesHelperProvider, Provider<MapPreferences> mapPrefsProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider) {
    this.module = module;
    this.linesHelperProvider = linesHelperProvider;
    this.mapPrefsProvider = mapPrefsProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
  }

  @Override
  public LinesProvider get() {
    // The providers are resolved in parameter order: the line helper, then map preferences, then
    // favourites.
    return providesLinesProvider(module, linesHelperProvider.get(), mapPrefsProvider.get(), favouritesRepositoryProvider.get());
  }

  public static ExploreModule_ProvidesLinesProviderFactory create(ExploreModule module,
      Provider<LineHelper> linesHelperProvider, Provider<MapPreferences> mapPrefsProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider) {
    return new ExploreModule_ProvidesLinesProviderFactory(module, linesHelperProvider, mapPrefsProvider, favouritesRepositoryProvider);
  }

  public static LinesProvider providesLinesProvider(ExploreModule module,
      LineHelper linesHelper, MapPreferences mapPrefs,
      FavouritesRepository favouritesRepository) {
    // Throws a NullPointerException if the module returns null instead of a LinesProvider.
    return Preconditions.checkNotNullFromProvides(module.providesLinesProvider(linesHelper, mapPrefs, favouritesRepository));
  }
}
