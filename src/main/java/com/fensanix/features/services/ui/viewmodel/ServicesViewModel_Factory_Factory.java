/*
 * Builds ServicesViewModel.Factory objects from four repository providers. get pulls one value
 * from each provider in the order services, lines, favourites, disruptions. It passes them to
 * newInstance, which calls the Factory constructor with the same argument order. create is a
 * static shorthand for this class's constructor. newInstance lets a caller that already holds the
 * four repositories skip the providers.
 */
package com.fensanix.features.services.ui.viewmodel;

import com.fensanix.features.disruptions.api.repository.DisruptionsRepository;
import com.fensanix.features.favourites.api.repository.FavouritesRepository;
import com.fensanix.features.lines.api.repository.LinesRepository;
import com.fensanix.features.services.api.repository.ServicesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServicesViewModel_Factory_Factory implements Factory<ServicesViewModel.Factory> {
  private final Provider<ServicesRepository> servicesRepositoryProvider;

  private final Provider<LinesRepository> linesRepositoryProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private final Provider<DisruptionsRepository> disruptionsRepositoryProvider;

  public ServicesViewModel_Factory_Factory(
      Provider<ServicesRepository> servicesRepositoryProvider,
      Provider<LinesRepository> linesRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<DisruptionsRepository> disruptionsRepositoryProvider) {
    this.servicesRepositoryProvider = servicesRepositoryProvider;
    this.linesRepositoryProvider = linesRepositoryProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.disruptionsRepositoryProvider = disruptionsRepositoryProvider;
  }

  @Override
  public ServicesViewModel.Factory get() {
    // Each get call asks every provider again, so a second call yields a second Factory object.
    // The repositories inside may or may not be shared, depending on the bindings behind the
    // providers.
    return newInstance(servicesRepositoryProvider.get(), linesRepositoryProvider.get(), favouritesRepositoryProvider.get(), disruptionsRepositoryProvider.get());
  }

  public static ServicesViewModel_Factory_Factory create(
      Provider<ServicesRepository> servicesRepositoryProvider,
      Provider<LinesRepository> linesRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<DisruptionsRepository> disruptionsRepositoryProvider) {
    return new ServicesViewModel_Factory_Factory(servicesRepositoryProvider, linesRepositoryProvider, favouritesRepositoryProvider, disruptionsRepositoryProvider);
  }

  public static ServicesViewModel.Factory newInstance(ServicesRepository servicesRepository,
      LinesRepository linesRepository, FavouritesRepository favouritesRepository,
      DisruptionsRepository disruptionsRepository) {
    // The argument order must match the Factory constructor's parameter order. The four parameters
    // have distinct types, so a mismatch fails to compile instead of silently swapping values.
    return new ServicesViewModel.Factory(servicesRepository, linesRepository, favouritesRepository, disruptionsRepository);
  }
}
