/*
 * Sets three fields on an existing CoverageListActivity. The injector holds one provider per
 * field. injectMembers asks each provider for a value in the order operator preferences, coverage
 * helper, shape helper, and writes each value through its matching static inject method. Those
 * static methods also work on their own, setting one field without touching the other two.
 */
package com.fensanix.features.coverage.ui.activity;

import com.fensanix.api.helper.ShapeHelper;
import com.fensanix.features.coverage.api.helpers.CoverageHelper;
import com.fensanix.mapping.api.preference.OperatorPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoverageListActivity_MembersInjector implements MembersInjector<CoverageListActivity> {
  private final Provider<OperatorPreferences> operatorPreferencesProvider;

  private final Provider<CoverageHelper> coverageHelperProvider;

  private final Provider<ShapeHelper> shapeHelperProvider;

  public CoverageListActivity_MembersInjector(
      Provider<OperatorPreferences> operatorPreferencesProvider,
      Provider<CoverageHelper> coverageHelperProvider, Provider<ShapeHelper> shapeHelperProvider) {
    this.operatorPreferencesProvider = operatorPreferencesProvider;
    this.coverageHelperProvider = coverageHelperProvider;
    this.shapeHelperProvider = shapeHelperProvider;
  }

  public static MembersInjector<CoverageListActivity> create(
      Provider<OperatorPreferences> operatorPreferencesProvider,
      Provider<CoverageHelper> coverageHelperProvider, Provider<ShapeHelper> shapeHelperProvider) {
    return new CoverageListActivity_MembersInjector(operatorPreferencesProvider, coverageHelperProvider, shapeHelperProvider);
  }

  @Override
  public void injectMembers(CoverageListActivity instance) {
    // Each provider is asked again on every injectMembers call. Injecting the same activity twice
    // therefore overwrites all three fields with whatever the providers return the second time.
    injectOperatorPreferences(instance, operatorPreferencesProvider.get());
    injectCoverageHelper(instance, coverageHelperProvider.get());
    injectShapeHelper(instance, shapeHelperProvider.get());
  }

  public static void injectOperatorPreferences(CoverageListActivity instance,
      OperatorPreferences operatorPreferences) {
    // This is a direct field write from another class, so operatorPreferences on the activity must
    // stay visible from this package. Making it private would stop this line compiling. The same
    // holds for the other two fields.
    instance.operatorPreferences = operatorPreferences;
  }

  public static void injectCoverageHelper(CoverageListActivity instance,
      CoverageHelper coverageHelper) {
    instance.coverageHelper = coverageHelper;
  }

  public static void injectShapeHelper(CoverageListActivity instance, ShapeHelper shapeHelper) {
    instance.shapeHelper = shapeHelper;
  }
}
