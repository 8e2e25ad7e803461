/*
 * Builds StripeRepository for Dagger from a provided Context. get reads the provider each time and
 * newInstance calls the constructor, so each get yields a new repository unless the component
 * scopes it.
 */
package com.fensanix.api.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StripeRepository_Factory implements Factory<StripeRepository> {
  private final Provider<Context> contextProvider;

  public StripeRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StripeRepository get() {
    return newInstance(contextProvider.get());
  }

  public static StripeRepository_Factory create(Provider<Context> contextProvider) {
    return new StripeRepository_Factory(contextProvider);
  }

  public static StripeRepository newInstance(Context context) {
    return new StripeRepository(context);
  }
}
