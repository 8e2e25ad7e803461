/*
 * Applies the show-operator-names setting to an existing LinesAdapter by calling its setter rather
 * than writing a field. LinesAdapter_Factory reuses the static method after construction.
 */
package com.fensanix.features.lines.ui.adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinesAdapter_MembersInjector implements MembersInjector<LinesAdapter> {
  private final Provider<Boolean> showOperatorNamesProvider;

  public LinesAdapter_MembersInjector(Provider<Boolean> showOperatorNamesProvider) {
    this.showOperatorNamesProvider = showOperatorNamesProvider;
  }

  public static MembersInjector<LinesAdapter> create(
      Provider<Boolean> showOperatorNamesProvider) {
    return new LinesAdapter_MembersInjector(showOperatorNamesProvider);
  }

  @Override
  public void injectMembers(LinesAdapter instance) {
    injectSetShowOperatorNames(instance, showOperatorNamesProvider.get());
  }

  /**
   * The boolean parameter unboxes the provider's Boolean, so a null value throws
   * NullPointerException at the call.
   */
  public static void injectSetShowOperatorNames(LinesAdapter instance,
      boolean showOperatorNames) {
    instance.setShowOperatorNames(showOperatorNames);
  }
}
