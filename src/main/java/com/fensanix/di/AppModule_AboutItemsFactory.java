/*
 * Supplies the AboutItems list by calling AppModule.aboutItems each time get runs, caching nothing
 * itself. A null from the module becomes a NullPointerException through checkNotNullFromProvides.
 */
package com.fensanix.di;

import com.fensanix.api.model.AboutItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class AppModule_AboutItemsFactory implements Factory<ArrayList<AboutItem>> {
  private final AppModule module;

  public AppModule_AboutItemsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<AboutItem> get() {
    return aboutItems(module);
  }

  public static AppModule_AboutItemsFactory create(AppModule module) {
    return new AppModule_AboutItemsFactory(module);
  }

  /**
   * Static form lets a component call the module without creating a factory object.
   */
  public static ArrayList<AboutItem> aboutItems(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.aboutItems());
  }
}
