/*
 * Base fragment that a subclass customises by overriding hooks and properties. onAttach runs the
 * subclass's injector and records whether night mode is on, and onConfigurationChanged records it
 * again. onCreate passes state to bindArguments. onCreateView calls viewBinder and shows binding's
 * root when a subclass supplies one. onViewCreated then calls bindUi, bindVm and trackPage in that
 * order, so the UI is wired before the view model and the page is tracked last.
 */
package com.fensanix.framework.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.fensanix.framework.util.tracking.Tracker

open class BaseFragment : Fragment() {

    /**
     * Casts the host to BaseActivity on every read, so it throws when the fragment is detached or
     * hosted by another activity type.
     */
    val snackbar: View
        get() = (activity as BaseActivity).snackbar

    var isDark: Boolean = false

    open var viewBinder: (LayoutInflater, ViewGroup?) -> ViewBinding? = { _, _ -> null }
    open val binding: ViewBinding? = null

    open val injector: (Context) -> Unit = {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injector(context)
        // Masking keeps only the night bits of uiMode; isDark is true only for UI_MODE_NIGHT_YES,
        // so NIGHT_NO and NIGHT_UNDEFINED both count as light.
        val currentNightMode: Int = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        isDark = currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reads resources.configuration rather than newConfig, the same source onAttach uses.
        val currentNightMode: Int = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        isDark = currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    open fun bindUi() {
    }

    open fun unbindUi() {
    }

    open fun bindVm() {
    }

    open fun inflate(): ViewBinding? {
        return null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binder's result is not kept; subclasses expose their view through `binding`
        viewBinder(inflater, container)
        return if (binding != null) binding!!.root else super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over the original arguments; when both are null,
        // bindArguments receives null.
        val bundle = savedInstanceState ?: arguments
        bindArguments(bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUi()
        bindVm()
        trackPage()
    }

    open fun trackPage() {
        Tracker.currentPage(this)
    }

    open fun bindArguments(args: Bundle?) {
    }
}
