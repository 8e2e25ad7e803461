/*
 * Lets a BaseFragment hold its view binding in a delegated property. The init block installs a
 * viewBinder that inflates the binding on its first call and returns the same instance afterwards.
 * The fragment's onDestroy unbinds the UI and clears the binding.
 */
package com.fensanix.framework.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.fensanix.framework.ui.BaseFragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FragmentViewBindingPropertyDelegate<T : ViewBinding>(
        private val fragment: BaseFragment,
        private val initializer: (LayoutInflater, ViewGroup?, Boolean) -> T
) : ReadWriteProperty<Fragment, T>, DefaultLifecycleObserver {

    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(this)

        fragment.viewBinder = setViewBinder@{ layoutInflater, viewGroup ->
            if (this.binding == null) {
                // False keeps the inflated view unattached to the parent group.
                this.binding = initializer(layoutInflater, viewGroup, false)
            }
            return@setViewBinder this.binding
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        fragment.unbindUi()
        fragment.viewBinder = { _, _ -> null }

        this.binding = null
    }

    /**
     * Throws if read before viewBinder has inflated the binding or after onDestroy has cleared it.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = binding!!

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.binding = value
    }
}
