/*
 * Gives a ViewTermsActivity its TermsRepository. create wraps a provider, injectMembers takes one
 * repository from it per call, and the static injectTermsRepo assigns the activity's field
 * directly.
 */
package com.fensanix.features.terms.ui.activity;

import com.fensanix.features.terms.api.helpers.TermsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewTermsActivity_MembersInjector implements MembersInjector<ViewTermsActivity> {
  private final Provider<TermsRepository> termsRepoProvider;

  public ViewTermsActivity_MembersInjector(Provider<TermsRepository> termsRepoProvider) {
    this.termsRepoProvider = termsRepoProvider;
  }

  public static MembersInjector<ViewTermsActivity> create(Provider<TermsRepository> termsRepoProvider) {
    return new ViewTermsActivity_MembersInjector(termsRepoProvider);
  }

  @Override
  public void injectMembers(ViewTermsActivity instance) {
    injectTermsRepo(instance, termsRepoProvider.get());
  }

  public static void injectTermsRepo(ViewTermsActivity instance, TermsRepository termsRepo) {
    // A direct field write, so the field must be visible from this package.
    instance.termsRepo = termsRepo;
  }
}
