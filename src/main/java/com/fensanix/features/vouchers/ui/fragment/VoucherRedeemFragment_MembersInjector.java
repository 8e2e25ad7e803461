/*
 * Injects a VoucherHelper and a TicketsDatabaseSource into a VoucherRedeemFragment. injectMembers
 * resolves both providers held since construction and writes each value through its own static
 * setter, helper first. create builds the injector from the two providers and returns it typed as
 * a MembersInjector.
 */
package com.fensanix.features.vouchers.ui.fragment;

import com.fensanix.features.tickets.api.source.TicketsDatabaseSource;
import com.fensanix.features.vouchers.api.helpers.VoucherHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoucherRedeemFragment_MembersInjector implements MembersInjector<VoucherRedeemFragment> {
  private final Provider<VoucherHelper> voucherHelperProvider;

  private final Provider<TicketsDatabaseSource> ticketsDatabaseSourceProvider;

  public VoucherRedeemFragment_MembersInjector(Provider<VoucherHelper> voucherHelperProvider,
      Provider<TicketsDatabaseSource> ticketsDatabaseSourceProvider) {
    this.voucherHelperProvider = voucherHelperProvider;
    this.ticketsDatabaseSourceProvider = ticketsDatabaseSourceProvider;
  }

  public static MembersInjector<VoucherRedeemFragment> create(
      Provider<VoucherHelper> voucherHelperProvider,
      Provider<TicketsDatabaseSource> ticketsDatabaseSourceProvider) {
    return new VoucherRedeemFragment_MembersInjector(voucherHelperProvider, ticketsDatabaseSourceProvider);
  }

  @Override
  public void injectMembers(VoucherRedeemFragment instance) {
    // Each injectMembers call asks both providers again, so a second call replaces both fields
    // with whatever the providers return at that time.
    injectVoucherHelper(instance, voucherHelperProvider.get());
    injectTicketsDatabaseSource(instance, ticketsDatabaseSourceProvider.get());
  }

  public static void injectVoucherHelper(VoucherRedeemFragment instance,
      VoucherHelper voucherHelper) {
    instance.voucherHelper = voucherHelper;
  }

  /**
   * Assigns the field directly with no null check, so a null source from the caller is stored
   * unchanged.
   */
  public static void injectTicketsDatabaseSource(VoucherRedeemFragment instance,
      TicketsDatabaseSource ticketsDatabaseSource) {
    instance.ticketsDatabaseSource = ticketsDatabaseSource;
  }
}
