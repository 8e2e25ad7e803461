/*
 * Fills the userRepository field of a VoucherRedeemActivity. injectMembers fetches a
 * UserRepository from the stored provider and passes it to the static injectUserRepository, which
 * writes the field directly.
 */
package com.fensanix.features.vouchers.ui.activity;

import com.fensanix.api.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoucherRedeemActivity_MembersInjector implements MembersInjector<VoucherRedeemActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  public VoucherRedeemActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<VoucherRedeemActivity> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new VoucherRedeemActivity_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(VoucherRedeemActivity instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * Writes the field directly from this class, so the field cannot be private in
   * VoucherRedeemActivity. The static form lets other code set it without a provider.
   */
  public static void injectUserRepository(VoucherRedeemActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
