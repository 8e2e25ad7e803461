/*
 * Shows Material snackbars one at a time from a FIFO queue, with optional action buttons and
 * colour styles taken from theme attributes. Callers queue a message through one of the
 * queueSnackbar overloads, which wrap it in SnackbarParams and either show it at once or append it
 * and call poll. The shared callback clears isShowing when the current snackbar is dismissed and
 * polls the next entry, so the queue only advances on dismissal. isShowing, currentSnackbar and
 * the queue are state shared by the whole object and are not synchronised.
 */
package com.fensanix.framework.util

import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import com.fensanix.framework.R
import com.fensanix.locales.str
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import java.lang.ref.WeakReference
import java.util.LinkedList

object SnackbarUtils {
    enum class Style {
        Neutral,
        Success,
        Error,
        Warning,
        Caution
    }

    /**
     * Entries are appended at the tail and taken from the head by poll, so snackbars appear in the
     * order they were queued.
     */
    private val snackbarQueue: LinkedList<SnackbarParams> = LinkedList()
    private var isShowing = false
    private var currentSnackbar: Snackbar? = null

    /**
     * A single shared callback drives the queue: each dismissal of the latest snackbar clears the
     * showing flag and pulls the next entry.
     */
    private val snackbarCallback = object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
        override fun onShown(sb: Snackbar?) {
            super.onShown(sb)
            currentSnackbar = sb
        }

        // A dismissal of a snackbar that is no longer current, for example one replaced by an
        // important snackbar, only detaches the callback and does not advance the queue.
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            transientBottomBar?.removeCallback(this)
            if (transientBottomBar !== currentSnackbar) return
            currentSnackbar = null
            isShowing = false
            poll()
        }
    }

    /**
     * Emptying the queue before dismissing means the resulting onDismissed call polls an empty
     * queue and shows nothing more.
     */
    fun clearQueue() {
        isShowing = false
        snackbarQueue.clear()
        currentSnackbar?.dismiss()
    }

    @JvmStatic
    @JvmOverloads
    fun queueSnackbar(
        container: View?,
        @StringRes message: Int,
        @StringRes actionText: Int = -1,
        actionListener: (view: View) -> Unit = {},
        style: Style = Style.Neutral,
        length: Int = -1,
        important: Boolean = false
    ) {
        // An actionText of -1 means no action button; a null result from str for the message
        // becomes an empty message.
        queueSnackbar(
            container = container,
            message = str(message) ?: "",
            actionText = if (actionText == -1) null else str(actionText),
            actionListener = actionListener,
            style = style,
            length = length,
            important = important
        )

    }

    @JvmStatic
    @JvmOverloads
    fun queueSnackbar(
        container: View?,
        message: String,
        actionText: String? = null,
        actionListener: (view: View) -> Unit = {},
        style: Style = Style.Neutral,
        length: Int = -1,
        important: Boolean = false
    ) {
        // A null container drops the request silently.
        if (container != null) {
            // The container is held weakly so a queued entry does not keep a destroyed view alive
            // while it waits.
            val snackParams =
                SnackbarParams(
                    container = WeakReference(container),
                    message = message,
                    actionText = actionText,
                    actionListener = actionListener,
                    length = length,
                    style = style
                )
            // Important snackbars are shown straight away instead of waiting in the queue
            if (important) {
                // This bypasses the isShowing check, so it can appear over a snackbar that is
                // already showing and becomes the new current one.
                showSnackbar(snackParams)
            } else {
                this.snackbarQueue.add(snackParams)
                poll()
            }
        }
    }

    @JvmStatic
    fun queueSnackbar(
        container: View?,
        message: String,
        style: Style = Style.Neutral
    ) {
        // Delegates to the full String overload with no action, the -1 length and non-important
        // queueing.
        queueSnackbar(
            container = container,
            message = message,
            style = style,
            actionListener = {}
        )
    }

    /**
     * Removes the head entry only when nothing is showing; with an empty queue poll returns null
     * and nothing happens.
     */
    private fun poll() {
        if (this.isShowing) {
            return
        }
        this.snackbarQueue.poll()?.let { showSnackbar(it) }
    }

    /**
     * Returns null and shows nothing when the container has already been garbage collected. The
     * message is parsed as HTML before it is passed to Snackbar.make.
     */
    @JvmStatic
    fun showSnackbar(params: SnackbarParams): Snackbar? = params.container.get()?.let { container ->
        Snackbar.make(container, params.message.fromHtml(), params.length)
            .apply {
                (view as? ViewGroup)?.getChildAt(0)?.let { it as? SnackbarContentLayout }
                    ?.messageView?.maxLines = 4

                // The action button is added only when action text exists; the listener gets the
                // clicked view.
                params.actionText?.let {
                    this.setAction(it) { view ->
                        params.actionListener.invoke(view)
                    }
                }
                ViewCompat.setElevation(view, 100F)
                // Attached to every snackbar shown here; onDismissed removes it again.
                addCallback(snackbarCallback)

                // Each non-neutral style tints the background and sets both text colours from the
                // matching theme attributes, resolved against the container's context; Neutral
                // keeps the default look.
                when (params.style) {
                    Style.Neutral -> Unit
                    Style.Success -> {
                        view.background =
                            view.background.tintDrawable(
                                tint = R.attr.success_primary.resolveColor(container.context)
                            )
                        setActionTextColor(R.attr.text_success_primary.resolveColor(container.context))
                        setTextColor(R.attr.text_success_primary.resolveColor(container.context))
                    }
                    Style.Error -> {
                        view.background =
                            view.background.tintDrawable(
                                tint = R.attr.error_primary.resolveColor(container.context)
                            )
                        setActionTextColor(R.attr.text_error_primary.resolveColor(container.context))
                        setTextColor(R.attr.text_error_primary.resolveColor(container.context))

                    }
                    Style.Warning -> {
                        view.background =
                            view.background.tintDrawable(
                                tint = R.attr.warning_primary.resolveColor(container.context)
                            )
                        setActionTextColor(R.attr.text_warning_primary.resolveColor(container.context))
                        setTextColor(R.attr.text_warning_primary.resolveColor(container.context))
                    }
                    Style.Caution -> {
                        view.background =
                            view.background.tintDrawable(
                                tint = R.attr.caution_primary.resolveColor(container.context)
                            )
                        setActionTextColor(R.attr.text_caution_primary.resolveColor(container.context))
                        setTextColor(R.attr.text_caution_primary.resolveColor(container.context))
                    }
                }
            }
            .also {
                // The flag and current reference are set before show, so a poll arriving before
                // onShown already sees a snackbar as busy.
                isShowing = true
                currentSnackbar = it
                it.show()
            }
    }

    /**
     * length is passed unchanged to Snackbar.make; the queueSnackbar overloads always set it
     * explicitly, so the LENGTH_SHORT default applies only when callers build params directly.
     */
    class SnackbarParams(
        val container: WeakReference<View>,
        val message: String,
        val actionText: String? = null,
        val actionListener: (view: View) -> Unit = {},
        val length: Int = Snackbar.LENGTH_SHORT,
        val style: Style = Style.Neutral
    )
}
