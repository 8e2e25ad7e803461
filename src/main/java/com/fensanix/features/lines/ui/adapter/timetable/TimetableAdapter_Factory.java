/*
 * Lets Dagger build a TimetableAdapter in two steps: newInstance calls the no-argument
 * constructor, then get() sets promptsPreferences through TimetableAdapter_MembersInjector.
 */
package com.fensanix.features.lines.ui.adapter.timetable;

import com.fensanix.api.preference.PromptPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimetableAdapter_Factory implements Factory<TimetableAdapter> {
  private final Provider<PromptPreferences> promptsPreferencesProvider;

  public TimetableAdapter_Factory(Provider<PromptPreferences> promptsPreferencesProvider) {
    this.promptsPreferencesProvider = promptsPreferencesProvider;
  }

  @Override
  public TimetableAdapter get() {
    TimetableAdapter instance = newInstance();
    TimetableAdapter_MembersInjector.injectPromptsPreferences(instance, promptsPreferencesProvider.get());
    return instance;
  }

  public static TimetableAdapter_Factory create(Provider<PromptPreferences> promptsPreferencesProvider) {
    return new TimetableAdapter_Factory(promptsPreferencesProvider);
  }

  /**
   * On its own this does not set promptsPreferences; a caller that skips get() must inject it
   * itself.
   */
  public static TimetableAdapter newInstance() {
    return new TimetableAdapter();
  }
}
