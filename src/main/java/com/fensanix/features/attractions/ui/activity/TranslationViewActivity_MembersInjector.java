/*
 * Sets the AttractionsHelper field of a TranslationViewActivity, acting as a Dagger
 * MembersInjector. injectMembers takes a helper from the stored provider on each call and passes
 * it to the static setter, which assigns the field directly.
 */
package com.fensanix.features.attractions.ui.activity;

import com.fensanix.features.attractions.api.helper.AttractionsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TranslationViewActivity_MembersInjector implements MembersInjector<TranslationViewActivity> {
  private final Provider<AttractionsHelper> attractionsHelperProvider;

  public TranslationViewActivity_MembersInjector(Provider<AttractionsHelper> attractionsHelperProvider) {
    this.attractionsHelperProvider = attractionsHelperProvider;
  }

  public static MembersInjector<TranslationViewActivity> create(Provider<AttractionsHelper> attractionsHelperProvider) {
    return new TranslationViewActivity_MembersInjector(attractionsHelperProvider);
  }

  @Override
  public void injectMembers(TranslationViewActivity instance) {
    injectAttractionsHelper(instance, attractionsHelperProvider.get());
  }

  /**
   * Static, so a component that already holds a helper can inject it without going through the
   * provider.
   */
  public static void injectAttractionsHelper(TranslationViewActivity instance, AttractionsHelper attractionsHelper) {
    instance.attractionsHelper = attractionsHelper;
  }
}
