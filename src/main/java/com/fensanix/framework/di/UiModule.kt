package com.fensanix.framework.di

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf

import com.fensanix.api.model.AboutItem
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem

/**
 * Represents a user facing module and provides simple access to its entry point, navigation items and about items.
 */
abstract class UiModule(val context: Context) {

    /**
     * Whether this module should be displayed to the user.
     */
    open fun shouldDisplay(): Boolean = true

    /**
     * Returns an intent to start for the given deep link uri, or null if this module doesn't handle it.
     */
    open fun handleDeepLink(context: Context, uri: Uri): Intent? = null

    /**
     * The activity component to open when available
     */
    open val entryClass: Class<out AppCompatActivity>? = null

    /**
     * Arguments passed along when opening the entryClass.
     */
    open val entryBundle: Bundle = bundleOf()

    /**
     * The navigation item for this module, or null if it has none.
     */
    open fun navigationItem(): MenuItem? = null

    /**
     * Defaults to a single item list of navigationItem; override to provide multiple items.
     * @see UiModule.navigationItem
     */
    open fun navigationItems(): List<MenuItem>? =
        navigationItem()?.let { item -> arrayListOf(item) }

    /**
     * Returns the about items this module contributes, or null if there are none.
     */
    open fun aboutItem(): List<AboutItem>? = null

    /**
     * Releases any state held by this module.
     */
    open fun tearDown() {}

    /**
     * The order of this module relative to other modules
     */
    open var order: Int = Int.MAX_VALUE
}
