/*
 * Sets LaunchActivity's three injected fields, the operator API, the operator preferences and the
 * release repository, from Dagger providers. The constructor and create only hold the providers.
 * injectMembers calls get on each provider once per call, in field order, and hands the values to
 * the static inject methods. Those methods can also be called directly with values already in
 * hand. Each one assigns an activity field from this package, so those fields cannot be private.
 */
package com.fensanix;

import com.fensanix.api.service.OperatorApiService;
import com.fensanix.features.whatsnew.api.helper.ReleaseRepository;
import com.fensanix.mapping.api.preference.OperatorPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  private final Provider<OperatorApiService> operatorApiProvider;

  private final Provider<OperatorPreferences> operatorPreferencesProvider;

  private final Provider<ReleaseRepository> releaseRepositoryProvider;

  public LaunchActivity_MembersInjector(Provider<OperatorApiService> operatorApiProvider,
      Provider<OperatorPreferences> operatorPreferencesProvider,
      Provider<ReleaseRepository> releaseRepositoryProvider) {
    this.operatorApiProvider = operatorApiProvider;
    this.operatorPreferencesProvider = operatorPreferencesProvider;
    this.releaseRepositoryProvider = releaseRepositoryProvider;
  }

  public static MembersInjector<LaunchActivity> create(
      Provider<OperatorApiService> operatorApiProvider,
      Provider<OperatorPreferences> operatorPreferencesProvider,
      Provider<ReleaseRepository> releaseRepositoryProvider) {
    return new LaunchActivity_MembersInjector(operatorApiProvider, operatorPreferencesProvider, releaseRepositoryProvider);
  }

  @Override
  public void injectMembers(LaunchActivity instance) {
    // Each get happens at injection time, so every activity injected receives whatever the
    // provider returns at that moment.
    injectOperatorApi(instance, operatorApiProvider.get());
    injectOperatorPreferences(instance, operatorPreferencesProvider.get());
    injectReleaseRepository(instance, releaseRepositoryProvider.get());
  }

  public static void injectOperatorApi(LaunchActivity instance, OperatorApiService operatorApi) {
    instance.operatorApi = operatorApi;
  }

  public static void injectOperatorPreferences(LaunchActivity instance,
      OperatorPreferences operatorPreferences) {
    instance.operatorPreferences = operatorPreferences;
  }

  public static void injectReleaseRepository(LaunchActivity instance,
      ReleaseRepository releaseRepository) {
    instance.releaseRepository = releaseRepository;
  }
}
