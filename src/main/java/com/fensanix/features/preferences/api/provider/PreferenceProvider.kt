/*
 * Defines one section of the preferences screen and the row that each of its switches turns into.
 * A subclass supplies the items and may load data in initialise, returning false there to hide the
 * section. It reacts to a toggle in onPreferenceChanged and stores the change through save.
 */
package com.fensanix.features.preferences.api.provider

import android.view.View
import android.view.ViewGroup
import android.content.Context
import android.view.LayoutInflater
import com.fensanix.user.databinding.StubPreferenceItemBinding

/**
 * A section of the preferences screen: a title and the switches of its items.
 */
abstract class PreferenceProvider {

    /**
     * An empty title shows the section without a header.
     */
    open val title: String = ""

    abstract val items: List<PreferenceItem>

    /**
     * Loads what the items need; false when the section has nothing to show.
     */
    open suspend fun initialise(): Boolean = true

    abstract fun onPreferenceChanged(context: Context, id: String, value: Boolean)

    /**
     * Stores the changed item; true once it is saved.
     */
    open suspend fun save(item: PreferenceItem?): Boolean = true

    /**
     * One switch of a section, with its title, summary and current value.
     */
    open class PreferenceItem(
        val id: String = "",
        val title: String,
        val summary: String? = null,
        val value: Boolean = false
    ) {
        /**
         * Returns the view of this item, or null when it takes no space; onChange gets each new
         * value of the switch.
         */
        open fun inflate(parent: ViewGroup, onChange: (Boolean) -> Unit): View? {
            // attachToParent is false, so the row is only returned and the caller decides where to
            // add it.
            val binding = StubPreferenceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.prefSwitch.text = title
            binding.prefSwitch.isChecked = value
            binding.prefDescription.text = summary
            binding.prefDescription.visibility = if (summary.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The listener is attached after isChecked is set, so showing the stored value does
            // not report a change through onChange.
            binding.prefSwitch.setOnCheckedChangeListener { _, isChecked -> onChange(isChecked) }
            return binding.root
        }
    }
}
