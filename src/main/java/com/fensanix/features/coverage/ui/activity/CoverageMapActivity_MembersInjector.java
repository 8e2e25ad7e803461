/*
 * Fills three fields on an existing CoverageMapActivity: operator preferences, shape helper and
 * location repository. Each field has its own provider, stored by the constructor or by create.
 * injectMembers resolves the providers one after another and passes each value to a static inject
 * method that assigns the matching activity field. Callers can also use those static methods alone
 * to set a single field.
 */
package com.fensanix.features.coverage.ui.activity;

import com.fensanix.api.helper.ShapeHelper;
import com.fensanix.mapping.api.preference.OperatorPreferences;
import com.fensanix.mapping.api.repository.LocationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoverageMapActivity_MembersInjector implements MembersInjector<CoverageMapActivity> {
  private final Provider<OperatorPreferences> operatorPreferencesProvider;

  private final Provider<ShapeHelper> shapeHelperProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public CoverageMapActivity_MembersInjector(
      Provider<OperatorPreferences> operatorPreferencesProvider,
      Provider<ShapeHelper> shapeHelperProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.operatorPreferencesProvider = operatorPreferencesProvider;
    this.shapeHelperProvider = shapeHelperProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  public static MembersInjector<CoverageMapActivity> create(
      Provider<OperatorPreferences> operatorPreferencesProvider,
      Provider<ShapeHelper> shapeHelperProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new CoverageMapActivity_MembersInjector(operatorPreferencesProvider, shapeHelperProvider, locationRepositoryProvider);
  }

  @Override
  public void injectMembers(CoverageMapActivity instance) {
    // Values are fetched and assigned one at a time in this order. If a provider throws, the
    // exception ends injection: fields already assigned keep their new values and later fields
    // keep their old ones.
    injectOperatorPreferences(instance, operatorPreferencesProvider.get());
    injectShapeHelper(instance, shapeHelperProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
  }

  public static void injectOperatorPreferences(CoverageMapActivity instance,
      OperatorPreferences operatorPreferences) {
    instance.operatorPreferences = operatorPreferences;
  }

  public static void injectShapeHelper(CoverageMapActivity instance, ShapeHelper shapeHelper) {
    instance.shapeHelper = shapeHelper;
  }

  public static void injectLocationRepository(CoverageMapActivity instance,
      LocationRepository locationRepository) {
    // Like the other inject methods, this stores the argument as given, with no check, so a null
    // passed in becomes the field's value.
    instance.locationRepository = locationRepository;
  }
}
