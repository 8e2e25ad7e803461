/*
 * Gives a TermsActivity its TermsRepository. create wraps a provider, injectMembers takes one
 * repository from it per call, and the static injectTermsRepo assigns it straight to the
 * activity's field.
 */
package com.fensanix.features.terms.ui.activity;

import com.fensanix.features.terms.api.helpers.TermsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsActivity_MembersInjector implements MembersInjector<TermsActivity> {
  private final Provider<TermsRepository> termsRepoProvider;

  public TermsActivity_MembersInjector(Provider<TermsRepository> termsRepoProvider) {
    this.termsRepoProvider = termsRepoProvider;
  }

  public static MembersInjector<TermsActivity> create(Provider<TermsRepository> termsRepoProvider) {
    return new TermsActivity_MembersInjector(termsRepoProvider);
  }

  @Override
  public void injectMembers(TermsActivity instance) {
    // The provider is asked on every injection.
    injectTermsRepo(instance, termsRepoProvider.get());
  }

  public static void injectTermsRepo(TermsActivity instance, TermsRepository termsRepo) {
    instance.termsRepo = termsRepo;
  }
}
