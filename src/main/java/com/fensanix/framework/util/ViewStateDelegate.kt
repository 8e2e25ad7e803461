package com.fensanix.framework.util

import android.content.Context
import android.view.View
import com.fensanix.framework.util.ViewStateDelegate.ViewState

/**
 * Switches a screen between numbered states (content, loading, empty, error ...). Each state owns
 * a set of views that are shown while it is active and hidden while another state with views is
 * active; a state without views only runs its blocks and leaves the visibility alone.
 */
class ViewStateDelegate(private val context: Context) {

    class ViewState {
        val views: ArrayList<View> = arrayListOf()
        var default: ViewState.() -> Unit = {}
        var whenActive: ViewState.() -> Unit = {}
        var whenInactive: ViewState.() -> Unit = {}
        /** When set, [ViewStateDelegate.setState] without an argument picks this state if it returns true. */
        var query: (() -> Boolean)? = null
    }

    val states: MutableMap<Int, ViewState> = linkedMapOf()

    var state: Int = -1
        set(value) {
            val previous = states[field]
            val next = states[value]
            field = value
            if (previous != null && previous !== next) previous.whenInactive(previous)
            if (next == null) return
            if (next.views.isNotEmpty()) {
                states.values.filter { it !== next }.flatMap { it.views }
                    .filterNot { it in next.views }
                    .forEach { it.visibility = View.GONE }
                next.views.forEach { it.visibility = View.VISIBLE }
            }
            next.default(next)
            next.whenActive(next)
        }

    /**
     * Adds [views] to the state [id]; with a [query], [setState] without an argument can select it.
     */
    fun addViewStateViewsWithQuery(id: Int, views: ArrayList<View>, query: (() -> Boolean)? = null) {
        val viewState = states.getOrPut(id) { ViewState() }
        viewState.views.addAll(views)
        if (query != null) viewState.query = query
    }

    /**
     * Activates [newState]; without an argument the first state whose query holds is chosen, or
     * the current state is applied again when none does.
     */
    fun setState(newState: Int? = null) {
        state = newState
            ?: states.entries.firstOrNull { it.value.query?.invoke() == true }?.key
            ?: state
    }

    /** Drops the states and the views they hold, so nothing outlives the screen. */
    fun disconnect() {
        states.clear()
        state = -1
    }
}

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
inline fun ViewState.views(block: ViewState.() -> List<View>): ViewState =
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
