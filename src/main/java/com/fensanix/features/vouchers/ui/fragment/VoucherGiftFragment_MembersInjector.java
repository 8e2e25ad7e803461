/*
 * Injects two fields into a VoucherGiftFragment. injectMembers pulls a VoucherHelper and a
 * TicketsDatabaseSource from the providers given at construction. It assigns them through the
 * static injectVoucherHelper and injectTicketsDatabaseSource. Each setter can also be called on
 * its own with a ready value.
 */
package com.fensanix.features.vouchers.ui.fragment;

import com.fensanix.features.tickets.api.source.TicketsDatabaseSource;
import com.fensanix.features.vouchers.api.helpers.VoucherHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoucherGiftFragment_MembersInjector implements MembersInjector<VoucherGiftFragment> {
  private final Provider<VoucherHelper> voucherHelperProvider;

  private final Provider<TicketsDatabaseSource> ticketsDatabaseSourceProvider;

  public VoucherGiftFragment_MembersInjector(Provider<VoucherHelper> voucherHelperProvider,
      Provider<TicketsDatabaseSource> ticketsDatabaseSourceProvider) {
    this.voucherHelperProvider = voucherHelperProvider;
    this.ticketsDatabaseSourceProvider = ticketsDatabaseSourceProvider;
  }

  public static MembersInjector<VoucherGiftFragment> create(
      Provider<VoucherHelper> voucherHelperProvider,
      Provider<TicketsDatabaseSource> ticketsDatabaseSourceProvider) {
    return new VoucherGiftFragment_MembersInjector(voucherHelperProvider, ticketsDatabaseSourceProvider);
  }

  @Override
  public void injectMembers(VoucherGiftFragment instance) {
    // The helper is set before the database source. Neither setter reads the other field, so the
    // order matters only if a provider's get() has side effects.
    injectVoucherHelper(instance, voucherHelperProvider.get());
    injectTicketsDatabaseSource(instance, ticketsDatabaseSourceProvider.get());
  }

  public static void injectVoucherHelper(VoucherGiftFragment instance,
      VoucherHelper voucherHelper) {
    instance.voucherHelper = voucherHelper;
  }

  /**
   * Assigns the field with no null check, so a null passed by the caller is stored as is.
   */
  public static void injectTicketsDatabaseSource(VoucherGiftFragment instance,
      TicketsDatabaseSource ticketsDatabaseSource) {
    instance.ticketsDatabaseSource = ticketsDatabaseSource;
  }
}
