/*
 * Builds a LinesAdapter for Dagger. get() constructs one with the no-argument constructor, then
 * passes the provider's current Boolean to setShowOperatorNames through
 * LinesAdapter_MembersInjector, so each call yields a fresh, configured adapter.
 */
package com.fensanix.features.lines.ui.adapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinesAdapter_Factory implements Factory<LinesAdapter> {
  private final Provider<Boolean> showOperatorNamesProvider;

  public LinesAdapter_Factory(Provider<Boolean> showOperatorNamesProvider) {
    this.showOperatorNamesProvider = showOperatorNamesProvider;
  }

  @Override
  public LinesAdapter get() {
    LinesAdapter instance = newInstance();
    LinesAdapter_MembersInjector.injectSetShowOperatorNames(instance, showOperatorNamesProvider.get());
    return instance;
  }

  public static LinesAdapter_Factory create(Provider<Boolean> showOperatorNamesProvider) {
    return new LinesAdapter_Factory(showOperatorNamesProvider);
  }

  /**
   * Creates the bare adapter only; the operator-name setting is not applied here.
   */
  public static LinesAdapter newInstance() {
    return new LinesAdapter();
  }
}
