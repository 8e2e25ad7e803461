/*
 * Supplies a WhatsNewUiModule by passing a Context from contextProvider to
 * AppModule.providesWhatsNewUiModule. Each get() repeats the provider lookup and the module call,
 * and the static create and provides methods let callers use this without holding an instance
 * first.
 */
package com.fensanix.di;

import android.content.Context;

import com.fensanix.features.whatsnew.di.WhatsNewUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesWhatsNewUiModuleFactory implements Factory<WhatsNewUiModule> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesWhatsNewUiModuleFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WhatsNewUiModule get() {
    return providesWhatsNewUiModule(module, contextProvider.get());
  }

  public static AppModule_ProvidesWhatsNewUiModuleFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesWhatsNewUiModuleFactory(module, contextProvider);
  }

  public static WhatsNewUiModule providesWhatsNewUiModule(AppModule instance, Context context) {
    // A null from the module method is reported as a NullPointerException rather than returned.
    return Preconditions.checkNotNullFromProvides(instance.providesWhatsNewUiModule(context));
  }
}
