/*
 * Builds TermsRepository objects from a TermsApiService provider and a TermsPreference provider.
 * get fetches one of each and passes them to newInstance, which calls the TermsRepository
 * constructor in the order api, prefs. create is a static form of this class's constructor.
 */
package com.fensanix.features.terms.api.helpers;

import com.fensanix.features.terms.api.preference.TermsPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsRepository_Factory implements Factory<TermsRepository> {
  private final Provider<TermsApiService> apiProvider;

  private final Provider<TermsPreference> prefsProvider;

  public TermsRepository_Factory(Provider<TermsApiService> apiProvider,
      Provider<TermsPreference> prefsProvider) {
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public TermsRepository get() {
    return newInstance(apiProvider.get(), prefsProvider.get());
  }

  public static TermsRepository_Factory create(Provider<TermsApiService> apiProvider,
      Provider<TermsPreference> prefsProvider) {
    return new TermsRepository_Factory(apiProvider, prefsProvider);
  }

  public static TermsRepository newInstance(TermsApiService api, TermsPreference prefs) {
    // Nothing is cached here, so each get or newInstance call returns a distinct repository.
    return new TermsRepository(api, prefs);
  }
}
