/*
 * Dagger members injector that writes a VehiclesHelper into
 * VehicleModalWindowFragment.vehiclesHelper, and the fragment runs it from onAttach through
 * ExploreComponent.inject. Every injection asks the provider again, so the lifetime of one helper
 * depends on its binding. The empty @QualifierMetadata records that no qualifier is used.
 */
package com.fensanix.features.explore.ui.info;

import com.fensanix.api.helper.VehiclesHelper;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class VehicleModalWindowFragment_MembersInjector implements MembersInjector<VehicleModalWindowFragment> {
  private final Provider<VehiclesHelper> vehiclesHelperProvider;

  public VehicleModalWindowFragment_MembersInjector(Provider<VehiclesHelper> vehiclesHelperProvider) {
    this.vehiclesHelperProvider = vehiclesHelperProvider;
  }

  public static MembersInjector<VehicleModalWindowFragment> create(Provider<VehiclesHelper> vehiclesHelperProvider) {
    return new VehicleModalWindowFragment_MembersInjector(vehiclesHelperProvider);
  }

  @Override
  public void injectMembers(VehicleModalWindowFragment instance) {
    injectVehiclesHelper(instance, vehiclesHelperProvider.get());
  }

  @InjectedFieldSignature("com.fensanix.features.explore.ui.info.VehicleModalWindowFragment.vehiclesHelper")
  public static void injectVehiclesHelper(VehicleModalWindowFragment instance, VehiclesHelper vehiclesHelper) {
    instance.vehiclesHelper = vehiclesHelper;
  }
}
