/*
 * Provides VerificationsViewModel.Factory objects to the injection graph. create wraps the
 * repository provider. get() calls newInstance with a repository from that provider. newInstance
 * builds a Factory straight from a repository, with no provider.
 */
package com.fensanix.features.verification.ui.viewmodel;

import com.fensanix.features.verification.api.repository.VerificationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for VerificationsViewModel.Factory; the repository is resolved on each get().
 */
public final class VerificationsViewModel_Factory_Factory implements Factory<VerificationsViewModel.Factory> {
  private final Provider<VerificationsRepository> verificationRepositoryProvider;

  public VerificationsViewModel_Factory_Factory(Provider<VerificationsRepository> verificationRepositoryProvider) {
    this.verificationRepositoryProvider = verificationRepositoryProvider;
  }

  @Override
  public VerificationsViewModel.Factory get() {
    // Each call returns a new Factory object.
    return newInstance(verificationRepositoryProvider.get());
  }

  public static VerificationsViewModel_Factory_Factory create(Provider<VerificationsRepository> verificationRepositoryProvider) {
    return new VerificationsViewModel_Factory_Factory(verificationRepositoryProvider);
  }

  public static VerificationsViewModel.Factory newInstance(VerificationsRepository verificationRepository) {
    return new VerificationsViewModel.Factory(verificationRepository);
  }
}
