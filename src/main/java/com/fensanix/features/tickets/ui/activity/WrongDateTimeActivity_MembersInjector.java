/*
 * injectMembers takes a DateTimeRepository from the provider and assigns it to the activity's
 * dateTimeRepository field. injectDateTimeRepository performs the same assignment for a repository
 * the caller already holds.
 */
package com.fensanix.features.tickets.ui.activity;

import com.fensanix.api.repository.DateTimeRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the date-time repository into a WrongDateTimeActivity.
 */
public final class WrongDateTimeActivity_MembersInjector implements MembersInjector<WrongDateTimeActivity> {
  /**
   * Stored by create or the constructor and only read in injectMembers.
   */
  private final Provider<DateTimeRepository> dateTimeRepositoryProvider;

  public WrongDateTimeActivity_MembersInjector(Provider<DateTimeRepository> dateTimeRepositoryProvider) {
    this.dateTimeRepositoryProvider = dateTimeRepositoryProvider;
  }

  public static MembersInjector<WrongDateTimeActivity> create(Provider<DateTimeRepository> dateTimeRepositoryProvider) {
    return new WrongDateTimeActivity_MembersInjector(dateTimeRepositoryProvider);
  }

  @Override
  public void injectMembers(WrongDateTimeActivity instance) {
    // The provider is resolved on every injection, so the injector keeps no repository of its own.
    injectDateTimeRepository(instance, dateTimeRepositoryProvider.get());
  }

  public static void injectDateTimeRepository(WrongDateTimeActivity instance, DateTimeRepository dateTimeRepository) {
    instance.dateTimeRepository = dateTimeRepository;
  }
}
