/*
 * Implements FrameworkComponent. Its Builder collects the context, UiModule list, navigation
 * overlay map and shortcut list, checks them and creates FrameworkComponentImpl. That class keeps
 * the bound instances and wires the module list and overlay into the navigation-items factory
 * once, in initialize. Each component method is then answered from those stored values or
 * providers.
 */
package com.fensanix.framework.di;

import android.content.Context;
import android.content.pm.ShortcutInfo;

import com.fensanix.framework.api.preference.BaseFrameworkPreferences;
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerFrameworkComponent {
  private DaggerFrameworkComponent() {
  }

  /**
   * The only way to get a component, since the constructor is private.
   */
  public static FrameworkComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements FrameworkComponent.Builder {
    private FrameworkModule frameworkModule;

    private Context context;

    private List<UiModule> uiModules;

    private Map<Integer, MenuItem> navOverlay;

    private List<ShortcutInfo> appShortcuts;

    @Override
    public Builder frameworkModule(FrameworkModule frameworkModule) {
      // Every setter rejects null at once with NullPointerException, so a missing value later can
      // only mean its setter was never called.
      this.frameworkModule = Preconditions.checkNotNull(frameworkModule);
      return this;
    }

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder uiModules(List<UiModule> modules) {
      this.uiModules = Preconditions.checkNotNull(modules);
      return this;
    }

    @Override
    public Builder navOverlay(Map<Integer, MenuItem> overlay) {
      this.navOverlay = Preconditions.checkNotNull(overlay);
      return this;
    }

    @Override
    public Builder appShortcuts(List<ShortcutInfo> shortcuts) {
      this.appShortcuts = Preconditions.checkNotNull(shortcuts);
      return this;
    }

    @Override
    public FrameworkComponent build() {
      // FrameworkModule has a no-argument constructor, which makes it the one optional input; it
      // is created here when not supplied.
      if (frameworkModule == null) {
        this.frameworkModule = new FrameworkModule();
      }
      // Each of the four bound instances is required. A missing one throws IllegalStateException
      // naming its class, before any component exists.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(uiModules, List.class);
      Preconditions.checkBuilderRequirement(navOverlay, Map.class);
      Preconditions.checkBuilderRequirement(appShortcuts, List.class);
      return new FrameworkComponentImpl(frameworkModule, context, uiModules, navOverlay, appShortcuts);
    }
  }

  private static final class FrameworkComponentImpl implements FrameworkComponent {
    private final FrameworkComponentImpl frameworkComponentImpl = this;

    private final Context context;

    private final List<UiModule> uiModules;

    private final List<ShortcutInfo> appShortcuts;

    private Provider<List<UiModule>> uiModulesProvider;

    private Provider<Map<Integer, MenuItem>> navOverlayProvider;

    private Provider<Map<Integer, MenuItem>> providesNavigationItemsProvider;

    private FrameworkComponentImpl(FrameworkModule frameworkModuleParam, Context contextParam,
        List<UiModule> uiModulesParam, Map<Integer, MenuItem> navOverlayParam,
        List<ShortcutInfo> appShortcutsParam) {
      // navOverlay is not kept as a field and is only reachable through navOverlayProvider, built
      // in initialize.
      this.context = contextParam;
      this.uiModules = uiModulesParam;
      this.appShortcuts = appShortcutsParam;
      initialize(frameworkModuleParam, contextParam, uiModulesParam, navOverlayParam, appShortcutsParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FrameworkModule frameworkModuleParam, final Context contextParam,
        final List<UiModule> uiModulesParam, final Map<Integer, MenuItem> navOverlayParam,
        final List<ShortcutInfo> appShortcutsParam) {
      // InstanceFactory returns the same object on every get, so the navigation-items factory
      // always sees the list and map given to the builder.
      this.uiModulesProvider = InstanceFactory.create(uiModulesParam);
      this.navOverlayProvider = InstanceFactory.create(navOverlayParam);
      this.providesNavigationItemsProvider = FrameworkModule_ProvidesNavigationItemsFactory.create(frameworkModuleParam, uiModulesProvider, navOverlayProvider);
    }

    @Override
    public List<UiModule> uiModules() {
      return uiModules;
    }

    @Override
    public Map<Integer, MenuItem> navigationItems() {
      // No caching is added around this provider here, so each call goes back to the
      // navigation-items factory.
      return providesNavigationItemsProvider.get();
    }

    @Override
    public BaseFrameworkPreferences frameworkPrefs() {
      // A new BaseFrameworkPreferences is created on every call.
      return new BaseFrameworkPreferences(context);
    }

    @Override
    public List<ShortcutInfo> appShortcuts() {
      // Returns the very list given to the builder, which is how shortcuts added by one caller are
      // seen by the next.
      return appShortcuts;
    }
  }
}
