/*
 * Supplies Dagger with a map from Integer keys to MenuItem objects, built by
 * FrameworkModule.providesNavigationItems. Its inputs are a list of UiModule objects and a second
 * Integer-to-MenuItem map, each from its own provider. get() resolves the list first and the
 * overlay map second, then delegates to the static helper, which calls the module and throws a
 * NullPointerException if it returns null.
 */
package com.fensanix.framework.di;

import com.fensanix.framework.ui.navigationdrawer.model.MenuItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

public final class FrameworkModule_ProvidesNavigationItemsFactory implements Factory<Map<Integer, MenuItem>> {
  private final FrameworkModule module;

  private final Provider<List<UiModule>> uiModulesProvider;

  /**
   * Second map handed to the module together with the UI module list.
   */
  private final Provider<Map<Integer, MenuItem>> overlayProvider;

  public FrameworkModule_ProvidesNavigationItemsFactory(FrameworkModule module,
      Provider<List<UiModule>> uiModulesProvider,
      Provider<Map<Integer, MenuItem>> overlayProvider) {
    this.module = module;
    this.uiModulesProvider = uiModulesProvider;
    this.overlayProvider = overlayProvider;
  }

  @Override
  public Map<Integer, MenuItem> get() {
    return providesNavigationItems(module, uiModulesProvider.get(), overlayProvider.get());
  }

  public static FrameworkModule_ProvidesNavigationItemsFactory create(FrameworkModule module,
      Provider<List<UiModule>> uiModulesProvider,
      Provider<Map<Integer, MenuItem>> overlayProvider) {
    return new FrameworkModule_ProvidesNavigationItemsFactory(module, uiModulesProvider, overlayProvider);
  }

  public static Map<Integer, MenuItem> providesNavigationItems(FrameworkModule instance,
      List<UiModule> uiModules, Map<Integer, MenuItem> overlay) {
    return Preconditions.checkNotNullFromProvides(instance.providesNavigationItems(uiModules, overlay));
  }
}
