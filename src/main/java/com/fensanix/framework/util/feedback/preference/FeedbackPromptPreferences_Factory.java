/*
 * Builds FeedbackPromptPreferences for Dagger by calling its constructor with a Context taken from
 * the injected provider on each get(). No null check is applied, since a constructor never returns
 * null.
 */
package com.fensanix.framework.util.feedback.preference;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackPromptPreferences_Factory implements Factory<FeedbackPromptPreferences> {
  private final Provider<Context> contextProvider;

  public FeedbackPromptPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedbackPromptPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static FeedbackPromptPreferences_Factory create(Provider<Context> contextProvider) {
    return new FeedbackPromptPreferences_Factory(contextProvider);
  }

  /**
   * Static, so callers that already hold a Context can skip the provider.
   */
  public static FeedbackPromptPreferences newInstance(Context context) {
    return new FeedbackPromptPreferences(context);
  }
}
