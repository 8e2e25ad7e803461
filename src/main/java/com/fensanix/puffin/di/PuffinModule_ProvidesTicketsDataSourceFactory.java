/*
 * Supplies a TicketsDatabaseSource by passing a Context from its provider to the module's
 * providesTicketsDataSource. get() resolves the Context on every call and caches nothing. The
 * static method lets other code call the module with a ready Context.
 */
package com.fensanix.puffin.di;

import android.content.Context;

import com.fensanix.features.tickets.api.source.TicketsDatabaseSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PuffinModule_ProvidesTicketsDataSourceFactory implements Factory<TicketsDatabaseSource> {
  private final PuffinModule module;

  private final Provider<Context> contextProvider;

  public PuffinModule_ProvidesTicketsDataSourceFactory(PuffinModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TicketsDatabaseSource get() {
    return providesTicketsDataSource(module, contextProvider.get());
  }

  public static PuffinModule_ProvidesTicketsDataSourceFactory create(PuffinModule module,
      Provider<Context> contextProvider) {
    return new PuffinModule_ProvidesTicketsDataSourceFactory(module, contextProvider);
  }

  public static TicketsDatabaseSource providesTicketsDataSource(PuffinModule instance,
      Context context) {
    // checkNotNullFromProvides throws when the module returns null, so consumers never receive a
    // null source.
    return Preconditions.checkNotNullFromProvides(instance.providesTicketsDataSource(context));
  }
}
