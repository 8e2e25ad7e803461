/*
 * DateTimeRepository needs no dependencies, so one shared factory serves every caller. It is held
 * in InstanceHolder and created on first use of create, and each get makes a new repository.
 */
package com.fensanix.api.repository;

import dagger.internal.Factory;

public final class DateTimeRepository_Factory implements Factory<DateTimeRepository> {
  @Override
  public DateTimeRepository get() {
    return newInstance();
  }

  public static DateTimeRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DateTimeRepository newInstance() {
    return new DateTimeRepository();
  }

  private static final class InstanceHolder {
    private static final DateTimeRepository_Factory INSTANCE = new DateTimeRepository_Factory();
  }
}
