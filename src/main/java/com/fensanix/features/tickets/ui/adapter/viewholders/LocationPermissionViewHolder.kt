/*
 * Binds the row that asks for location, switching it between a searching state and a state that
 * offers the permission action.
 */
package com.fensanix.features.tickets.ui.adapter.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.framework.util.setVisible
import com.fensanix.puffin.databinding.ListTopupLocationPermissionBinding

class LocationPermissionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = ListTopupLocationPermissionBinding.bind(view)

    /**
     * While the location is being searched for, progress shows in place of the settings button,
     * which otherwise asks for the location permission.
     */
    fun bind(searching: Boolean, permissionAction: () -> Unit) {
        binding.progress.setVisible(searching)
        // The settings button and the disabled icon always share visibility, opposite to the
        // progress.
        binding.settings.setVisible(!searching)
        binding.disabledIcon.setVisible(!searching)
        // Set on every bind, so the latest action replaces any earlier one, even while the button
        // is hidden.
        binding.settings.setOnClickListener { permissionAction() }
    }
}
