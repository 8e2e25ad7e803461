/*
 * Sets the voucherHelper field of a VoucherListFragment. create wraps the graph's provider.
 * injectMembers takes a helper from it on each call and passes it to the static
 * injectVoucherHelper. The static method can also assign a helper directly.
 */
package com.fensanix.features.vouchers.ui.fragment;

import com.fensanix.features.vouchers.api.helpers.VoucherHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the voucher helper into a VoucherListFragment.
 */
public final class VoucherListFragment_MembersInjector implements MembersInjector<VoucherListFragment> {
  private final Provider<VoucherHelper> voucherHelperProvider;

  public VoucherListFragment_MembersInjector(Provider<VoucherHelper> voucherHelperProvider) {
    this.voucherHelperProvider = voucherHelperProvider;
  }

  public static MembersInjector<VoucherListFragment> create(Provider<VoucherHelper> voucherHelperProvider) {
    return new VoucherListFragment_MembersInjector(voucherHelperProvider);
  }

  @Override
  public void injectMembers(VoucherListFragment instance) {
    // Calls provider.get() once per injection. Fragments share a helper only when the provider
    // returns the same instance.
    injectVoucherHelper(instance, voucherHelperProvider.get());
  }

  public static void injectVoucherHelper(VoucherListFragment instance, VoucherHelper voucherHelper) {
    instance.voucherHelper = voucherHelper;
  }
}
