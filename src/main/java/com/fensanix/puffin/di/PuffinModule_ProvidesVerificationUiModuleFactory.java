/*
 * Supplies a VerificationUiModule by handing a Context, obtained from its Provider when get is
 * called, to PuffinModule.providesVerificationUiModule and throwing NullPointerException if that
 * returns null.
 */
package com.fensanix.puffin.di;

import android.content.Context;

import com.fensanix.features.verification.di.VerificationUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PuffinModule_ProvidesVerificationUiModuleFactory implements Factory<VerificationUiModule> {
  private final PuffinModule module;

  private final Provider<Context> contextProvider;

  public PuffinModule_ProvidesVerificationUiModuleFactory(PuffinModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public VerificationUiModule get() {
    // Nothing is cached, so each call repeats the Context lookup and the module call.
    return providesVerificationUiModule(module, contextProvider.get());
  }

  public static PuffinModule_ProvidesVerificationUiModuleFactory create(PuffinModule module,
      Provider<Context> contextProvider) {
    return new PuffinModule_ProvidesVerificationUiModuleFactory(module, contextProvider);
  }

  /**
   * Static, so the same module call and null check can be reached without building a factory.
   */
  public static VerificationUiModule providesVerificationUiModule(PuffinModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesVerificationUiModule(context));
  }
}
