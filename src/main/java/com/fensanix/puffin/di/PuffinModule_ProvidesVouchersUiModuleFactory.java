/*
 * Builds a VouchersUiModule from a Context and a UserRepository by calling the module's
 * providesVouchersUiModule. The constructor and create() only store the module and the two
 * providers. Each get() builds a new module through the static method, which other code can also
 * call directly with values it already holds.
 */
package com.fensanix.puffin.di;

import android.content.Context;

import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.vouchers.di.VouchersUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PuffinModule_ProvidesVouchersUiModuleFactory implements Factory<VouchersUiModule> {
  /**
   * The module instance whose providesVouchersUiModule method does the construction.
   */
  private final PuffinModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public PuffinModule_ProvidesVouchersUiModuleFactory(PuffinModule module,
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public VouchersUiModule get() {
    // Context and UserRepository are both resolved per call, in that order, so a scoped repository
    // is shared while the UI module itself is not cached here.
    return providesVouchersUiModule(module, contextProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Nothing is resolved here; the providers are first asked for values in get().
   */
  public static PuffinModule_ProvidesVouchersUiModuleFactory create(PuffinModule module,
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
    return new PuffinModule_ProvidesVouchersUiModuleFactory(module, contextProvider, userRepositoryProvider);
  }

  public static VouchersUiModule providesVouchersUiModule(PuffinModule instance,
      Context context, UserRepository userRepository) {
    // The module gets both dependencies and must return non-null; a null VouchersUiModule
    // throws instead of being injected into consumers.
    return Preconditions.checkNotNullFromProvides(instance.providesVouchersUiModule(context, userRepository));
  }
}
