/*
 * Dagger module supplying the application context, the combined navigation item map and one shared
 * coroutine scope. That scope runs on Dispatchers.Default under a SupervisorJob and is never
 * cancelled here, so its work lasts as long as the process.
 */
package com.fensanix.framework.di

import android.content.Context
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
class FrameworkModule {

    /**
     * Falls back to the given context when applicationContext is null.
     */
    @Provides
    @AppContext
    fun providesAppContext(context: Context): Context = context.applicationContext ?: context

    /**
     * The navigation items of every displayed module keyed by item id, with the app's overlay
     * entries added over them.
     */
    @Provides
    @NavItems
    fun providesNavigationItems(
        @UiModules uiModules: List<@JvmSuppressWildcards UiModule>,
        @NavOverlay overlay: Map<Int, @JvmSuppressWildcards MenuItem>
    ): Map<Int, @JvmSuppressWildcards MenuItem> {
        // linkedMapOf keeps first-insertion order; a repeated key keeps its place while the later
        // value wins. Example: module A gives ids 1 and 3, module B gives 3, and the overlay gives
        // 5 and 1. The result iterates 1, 3, 5, with 3 from B and 1 from the overlay.
        val items = linkedMapOf<Int, MenuItem>()
        // Modules whose shouldDisplay is false, or whose navigationItems is null, add nothing.
        uiModules.filter { it.shouldDisplay() }
            .forEach { module -> module.navigationItems()?.forEach { items[it.itemId] = it } }
        items.putAll(overlay)
        return items
    }

    /**
     * A scope for work that outlives a screen; a failing child does not cancel the others.
     */
    @Provides
    @Singleton
    @SharedAppScope
    fun providesSharedAppScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
