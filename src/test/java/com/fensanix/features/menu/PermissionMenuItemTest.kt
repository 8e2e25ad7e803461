/*
 * Checks that the drawer on the settings screen offers a location row only after the explore map's
 * location tip is dismissed, that the row asks for fine location, and that the row goes once it is
 * granted. offersLocation reads the adapter's menu items, so each check sees what the adapter
 * holds at that moment.
 */
package com.fensanix.features.menu

import android.Manifest
import android.content.pm.PackageManager
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.AppRun.open
import com.fensanix.AppRun.phone
import com.fensanix.R
import com.fensanix.features.about.rows
import com.fensanix.features.about.ui.activity.AboutActivity
import com.fensanix.framework.ui.navigationdrawer.adapter.MenuAdapter
import com.fensanix.moose.di.mooseComponent
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A15: granting the location from the drawer's row, once the map's location tip is dismissed. */
@RunWith(RobolectricTestRunner::class)
class PermissionMenuItemTest {

    private fun drawer(activity: AboutActivity) = activity.findViewById<RecyclerView>(com.fensanix.framework.R.id.drawer_list)

    /**
     * Looks for the permission item's id among the adapter's items rather than among the drawn
     * rows.
     */
    private fun offersLocation(activity: AboutActivity) = R.id.menu_permission in (drawer(activity).adapter as MenuAdapter).menuItems

    @Test
    fun theDrawerAsksForTheLocationAndDropsTheRowOnceGranted() {
        phone()
        val app = RuntimeEnvironment.getApplication()
        // While the map still shows its own location tip, the drawer does not ask too.
        assertFalse(offersLocation(open<AboutActivity>()))
        // The dismissal is stored in the app's preferences, so the next screen opened reads it.
        mooseComponent(app).promptPreferences().dismissExploreGpsTooltip()

        val settings = open<AboutActivity>()
        assertTrue(offersLocation(settings))
        val list = drawer(settings)
        // rows() gives only the rows laid out, and the first of view type 2 among them is clicked.
        list.rows().first { list.getChildViewHolder(it).itemViewType == 2 }.performClick()
        val request = shadowOf(settings).lastRequestedPermission
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in request.requestedPermissions)

        // The grant is set on the application before the result is delivered, so the screen finds
        // the permission held when it checks.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The result is delivered by hand with the request's own code and permissions.
        settings.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertFalse(offersLocation(settings))
        // A freshly opened screen must also leave the row out, not only the screen that got the
        // result.
        assertFalse(offersLocation(open<AboutActivity>()))
    }
}
