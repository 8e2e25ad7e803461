/*
 * Checks the ticket coverage screens. From the shop it opens the whole-area coverage map, checks
 * its texts and waits for its polygons. It then opens the coverage list from the UI module's
 * intent against the test server's coverage path, and follows one area to its own map. Each map is
 * checked only for having polygons drawn, not for their shape.
 */
package com.fensanix.features.coverage

import com.fensanix.AppRun
import com.fensanix.AppRun.open
import com.fensanix.AppRun.waitFor
import com.fensanix.features.coverage.ui.activity.CoverageListActivity
import com.fensanix.features.coverage.ui.activity.CoverageMapActivity
import com.fensanix.features.tickets.TicketScreens.next
import com.fensanix.features.tickets.TicketScreens.shop
import com.fensanix.AppRun.shown
import com.fensanix.AppRun.tap
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.features.explore.MapRun.mapOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** P17: where tickets are valid, from the shop's coverage header and from the list of areas. */
@RunWith(RobolectricTestRunner::class)
class CoverageTest {

    @Test
    fun theShopsCoverageMapDrawsTheAreaAndTheListOpensEachArea() {
        val shop = shop("Coverage map")
        tap(shop, "Coverage map")
        // Tapping the header starts the map activity, and the test opens that started intent
        // itself.
        val whole = open<CoverageMapActivity>(next(shop))
        assertTrue(shown(whole).toString(), shown(whole).containsAll(listOf("West Yorkshire", "Every Fensanix bus in West Yorkshire")))
        assertTrue(waitFor { mapOf(whole)!!.polygons.isNotEmpty() })

        val app = whole.application
        // The list is opened directly, with the server's base URL plus the coverage path, rather
        // than from the shop.
        val list = open<CoverageListActivity>(puffinComponent(app).coverageUiModule().createCoverageListIntent(app, AppRun.server.baseUrl + "/ticketing/coverage"))
        assertTrue(waitFor { "Leeds" in shown(list) })
        tap(list, "Leeds")
        val leeds = open<CoverageMapActivity>(next(list))
        // The area's map takes its title from the entry tapped in the list.
        assertEquals("Leeds", leeds.title)
        assertTrue(waitFor { mapOf(leeds)!!.polygons.isNotEmpty() })
    }
}
