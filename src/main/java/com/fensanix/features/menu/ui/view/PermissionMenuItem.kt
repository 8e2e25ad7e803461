/*
 * Shows a drawer row that asks for fine location permission when tapped. Each tap wraps the
 * activity's permission callback. When a result arrives, the wrapper passes it to the previous
 * callback, removes this row from the adapter and restores the previous callback. A denial on any
 * screen other than the explore screen also opens the GPS dialog.
 */
package com.fensanix.features.menu.ui.view

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.fensanix.R
import com.fensanix.features.explore.ui.activity.ExploreActivity
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import com.fensanix.framework.util.inflate
import com.fensanix.moose.ui.dialog.GpsDialog

class PermissionMenuItem(
    order: Int = 1000,
    itemId: Int = R.id.menu_permission
) :
    MenuItem(
        order = order,
        itemId = itemId,
        2,
        viewProvider = { parent -> parent.inflate(R.layout.list_permission_item) },
        viewRenderer = { item, adapter, view ->
            val permissionStatus = ContextCompat.checkSelfPermission(
                view.context,
                Manifest.permission.ACCESS_FINE_LOCATION
            )

            view.setOnClickListener {
                val pc = adapter.activity.permissionCallback
                // Wrap the current callback for one request, then restore it
                adapter.activity.permissionCallback = { granted ->
                    pc.invoke(granted)
                    if (!granted && adapter.activity !is ExploreActivity) {
                        GpsDialog(adapter.activity).show()
                    }
                    val menuItems = adapter.menuItems.toMutableMap()
                    menuItems.remove(item.itemId)
                    adapter.menuItems = menuItems
                    adapter.notifyDataSetChanged()
                    adapter.activity.permissionCallback = pc
                }

                // The permission status is read when the row renders, not when it is tapped; if
                // permission was already granted, the tap only installs the wrapper and requests
                // nothing.
                if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            adapter.activity,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    ) {
                        // When a rationale is due, the dialog is shown instead of a request, so
                        // this tap launches no request and the wrapper stays installed.
                        GpsDialog(adapter.activity).show()
                    } else {
                        adapter.activity.permissionRequest.launch(
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    }
                }
            }
        }
    )
