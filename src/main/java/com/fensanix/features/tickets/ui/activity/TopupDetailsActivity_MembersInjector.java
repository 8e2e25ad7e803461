/*
 * injectMembers takes a TopupsHelper from the provider and writes it to the activity's topupHelper
 * field, which onCreate needs before it calls load. injectTopupHelper sets the field from a helper
 * the caller supplies.
 */
package com.fensanix.features.tickets.ui.activity;

import com.fensanix.features.tickets.api.helpers.TopupsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the topups helper into a TopupDetailsActivity.
 */
public final class TopupDetailsActivity_MembersInjector implements MembersInjector<TopupDetailsActivity> {
  private final Provider<TopupsHelper> topupHelperProvider;

  public TopupDetailsActivity_MembersInjector(Provider<TopupsHelper> topupHelperProvider) {
    this.topupHelperProvider = topupHelperProvider;
  }

  public static MembersInjector<TopupDetailsActivity> create(Provider<TopupsHelper> topupHelperProvider) {
    return new TopupDetailsActivity_MembersInjector(topupHelperProvider);
  }

  @Override
  public void injectMembers(TopupDetailsActivity instance) {
    // The provider is asked again on every injection.
    injectTopupHelper(instance, topupHelperProvider.get());
  }

  public static void injectTopupHelper(TopupDetailsActivity instance, TopupsHelper topupHelper) {
    instance.topupHelper = topupHelper;
  }
}
