/*
 * Sets the shapesHelper field of a VerificationLocationsActivity. create wraps the provider from
 * the graph. injectMembers takes one helper from it on each call and hands it to the static
 * injectShapesHelper. The static method can also assign a helper directly.
 */
package com.fensanix.features.verification.ui.activity;

import com.fensanix.api.helper.ShapeHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the shape helper into a VerificationLocationsActivity.
 */
public final class VerificationLocationsActivity_MembersInjector implements MembersInjector<VerificationLocationsActivity> {
  private final Provider<ShapeHelper> shapesHelperProvider;

  public VerificationLocationsActivity_MembersInjector(Provider<ShapeHelper> shapesHelperProvider) {
    this.shapesHelperProvider = shapesHelperProvider;
  }

  public static MembersInjector<VerificationLocationsActivity> create(Provider<ShapeHelper> shapesHelperProvider) {
    return new VerificationLocationsActivity_MembersInjector(shapesHelperProvider);
  }

  @Override
  public void injectMembers(VerificationLocationsActivity instance) {
    // Calls provider.get() once per injection, so any sharing comes from the provider's scope.
    injectShapesHelper(instance, shapesHelperProvider.get());
  }

  public static void injectShapesHelper(VerificationLocationsActivity instance, ShapeHelper shapesHelper) {
    instance.shapesHelper = shapesHelper;
  }
}
