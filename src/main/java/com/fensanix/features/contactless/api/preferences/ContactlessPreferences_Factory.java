/*
 * Dagger factory for ContactlessPreferences: get() takes a Context from contextProvider on every
 * call and passes it to newInstance, which runs the constructor. create() only wraps the provider,
 * so nothing is built until get() is called.
 */
package com.fensanix.features.contactless.api.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ContactlessPreferences from an injected Context. This factory does no scoping itself.
 */
public final class ContactlessPreferences_Factory implements Factory<ContactlessPreferences> {
  private final Provider<Context> contextProvider;

  public ContactlessPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactlessPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static ContactlessPreferences_Factory create(Provider<Context> contextProvider) {
    return new ContactlessPreferences_Factory(contextProvider);
  }

  /**
   * Can also be called directly with an explicit Context, skipping the provider.
   */
  public static ContactlessPreferences newInstance(Context context) {
    return new ContactlessPreferences(context);
  }
}
