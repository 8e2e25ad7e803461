/*
 * Sets the two injected fields of a RedeemVoucherViewHolder, a voucher helper and a user
 * repository, for Dagger field injection. The constructor or create keeps one Provider per field.
 * injectMembers asks each provider for a value, the helper before the repository, and passes it to
 * the matching static setter. The static setters write the view holder's fields directly, so those
 * fields cannot be private, and each setter can also be called on its own to set one field.
 */
package com.fensanix.features.tickets.ui.adapter.viewholders;

import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.vouchers.api.helpers.VoucherHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedeemVoucherViewHolder_MembersInjector implements MembersInjector<RedeemVoucherViewHolder> {
  private final Provider<VoucherHelper> voucherHelperProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public RedeemVoucherViewHolder_MembersInjector(Provider<VoucherHelper> voucherHelperProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.voucherHelperProvider = voucherHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<RedeemVoucherViewHolder> create(
      Provider<VoucherHelper> voucherHelperProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new RedeemVoucherViewHolder_MembersInjector(voucherHelperProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(RedeemVoucherViewHolder instance) {
    injectVoucherHelper(instance, voucherHelperProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectVoucherHelper(RedeemVoucherViewHolder instance,
      VoucherHelper voucherHelper) {
    instance.voucherHelper = voucherHelper;
  }

  public static void injectUserRepository(RedeemVoucherViewHolder instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
