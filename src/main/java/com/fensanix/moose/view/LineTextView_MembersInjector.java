/*
 * Gives a LineTextView its DisruptionsRepository by taking one from a Dagger provider and
 * assigning it to the view's field. injectMembers fetches the value from the provider on each
 * call. The static injectDisruptionsRepository does the actual write, so it can also be used on
 * its own with a repository already in hand.
 */
package com.fensanix.moose.view;

import com.fensanix.features.disruptions.api.repository.DisruptionsRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class LineTextView_MembersInjector implements MembersInjector<LineTextView> {
  private final Provider<DisruptionsRepository> disruptionsRepositoryProvider;

  public LineTextView_MembersInjector(
      Provider<DisruptionsRepository> disruptionsRepositoryProvider) {
    this.disruptionsRepositoryProvider = disruptionsRepositoryProvider;
  }

  public static MembersInjector<LineTextView> create(
      Provider<DisruptionsRepository> disruptionsRepositoryProvider) {
    return new LineTextView_MembersInjector(disruptionsRepositoryProvider);
  }

  @Override
  public void injectMembers(LineTextView instance) {
    injectDisruptionsRepository(instance, disruptionsRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.fensanix.moose.view.LineTextView.disruptionsRepository")
  public static void injectDisruptionsRepository(LineTextView instance,
      DisruptionsRepository disruptionsRepository) {
    // The field is written directly, so it cannot be private, and nothing checks for null.
    instance.disruptionsRepository = disruptionsRepository;
  }
}
