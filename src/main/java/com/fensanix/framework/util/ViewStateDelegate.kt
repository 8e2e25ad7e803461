package com.fensanix.framework.util

import android.view.View
import com.fensanix.framework.util.ViewStateDelegate.ViewState

/**
 * Create a [ViewState] with a specified block of code
 * whilst still having access to the data outside.
 */
inline fun viewState(block: ViewState.() -> Unit): ViewState =
    ViewState().apply { block() }

/**
 * Set the views in a [ViewState]
 * inline and scoped to the ViewState.
 */
inline fun ViewState.views(block: ViewState.() -> ArrayList<View>): ViewState =
    apply { views.addAll(block()) }

/**
 * Sets the default code block of a [ViewState]
 * inline and scoped to the ViewState.
 */
inline fun ViewState.default(noinline block: ViewState.() -> Unit): ViewState =
    apply { default = block }

/**
 * Sets the code block if a [ViewState] is active
 * inline and scoped to the ViewState.
 */
inline fun ViewState.whenActive(noinline block: ViewState.() -> Unit): ViewState =
    apply { whenActive = block }

/**
 * Sets the code block if a [ViewState] is inactive
 * inline and scoped to the ViewState.
 */
inline fun ViewState.whenInactive(noinline block: ViewState.() -> Unit): ViewState =
    apply { whenInactive = block }
