/*
 * Supplies an activity's view binding lazily through Kotlin property delegation and keeps the
 * created binding in a field.
 */
package com.fensanix.framework.util

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The Activity counterpart of [FragmentViewBindingPropertyDelegate]: the binding is inflated with
 * the activity's layout inflater on first read and the same instance is returned afterwards.
 */
class ViewBindingPropertyDelegate<T : ViewBinding>(
        private val activity: AppCompatActivity,
        private val initializer: (LayoutInflater) -> T
) : ReadOnlyProperty<AppCompatActivity, T> {

    /**
     * Null until the first read; one delegate belongs to one activity instance.
     */
    private var binding: T? = null

    /**
     * Only inflates the binding. The activity still has to pass its root to setContentView.
     */
    override fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): T =
        binding ?: initializer(activity.layoutInflater).also { binding = it }
}
