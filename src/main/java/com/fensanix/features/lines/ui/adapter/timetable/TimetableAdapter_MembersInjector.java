/*
 * Sets TimetableAdapter's promptsPreferences field from a Dagger provider. injectMembers fetches a
 * value on each call and passes it to the static injectPromptsPreferences, which
 * TimetableAdapter_Factory also calls right after building an adapter.
 */
package com.fensanix.features.lines.ui.adapter.timetable;

import com.fensanix.api.preference.PromptPreferences;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class TimetableAdapter_MembersInjector implements MembersInjector<TimetableAdapter> {
  private final Provider<PromptPreferences> promptsPreferencesProvider;

  public TimetableAdapter_MembersInjector(Provider<PromptPreferences> promptsPreferencesProvider) {
    this.promptsPreferencesProvider = promptsPreferencesProvider;
  }

  public static MembersInjector<TimetableAdapter> create(Provider<PromptPreferences> promptsPreferencesProvider) {
    return new TimetableAdapter_MembersInjector(promptsPreferencesProvider);
  }

  @Override
  public void injectMembers(TimetableAdapter instance) {
    injectPromptsPreferences(instance, promptsPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.fensanix.features.lines.ui.adapter.timetable.TimetableAdapter.promptsPreferences")
  public static void injectPromptsPreferences(TimetableAdapter instance, PromptPreferences promptsPreferences) {
    // A plain field write, so the field must be reachable from this package and a second injection
    // replaces the first value.
    instance.promptsPreferences = promptsPreferences;
  }
}
