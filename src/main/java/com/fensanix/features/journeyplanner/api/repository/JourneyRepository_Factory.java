/*
 * Supplies JourneyRepository instances to Dagger, built from a Context and a PlanApiService. get
 * reads both providers and passes them to newInstance, which calls the JourneyRepository
 * constructor, and create is a static shortcut for the constructor. Nothing is cached here, so
 * each get call constructs a new repository.
 */
package com.fensanix.features.journeyplanner.api.repository;

import android.content.Context;

import com.fensanix.features.journeyplanner.api.helper.PlanApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JourneyRepository_Factory implements Factory<JourneyRepository> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<PlanApiService> apiServiceProvider;

  public JourneyRepository_Factory(Provider<Context> applicationContextProvider,
      Provider<PlanApiService> apiServiceProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public JourneyRepository get() {
    // The context is read before the API service, matching the order of the JourneyRepository
    // constructor's parameters.
    return newInstance(applicationContextProvider.get(), apiServiceProvider.get());
  }

  public static JourneyRepository_Factory create(Provider<Context> applicationContextProvider,
      Provider<PlanApiService> apiServiceProvider) {
    return new JourneyRepository_Factory(applicationContextProvider, apiServiceProvider);
  }

  public static JourneyRepository newInstance(Context applicationContext,
      PlanApiService apiService) {
    return new JourneyRepository(applicationContext, apiService);
  }
}
