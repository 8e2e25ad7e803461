/*
 * Opens rewards through the events module's entry class and checks the two offers' titles in
 * order. It then taps the second offer and opens its details screen, which must show the offer,
 * the business and its terms.
 */
package com.fensanix.features.rewards

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.AppRun.laidOut
import com.fensanix.AppRun.open
import com.fensanix.AppRun.phone
import com.fensanix.AppRun.texts
import com.fensanix.AppRun.waitFor
import com.fensanix.events.di.eventsComponent
import com.fensanix.features.attractions.titles
import com.fensanix.features.attractions.ui.activity.WhatsOnDetailsActivity
import com.fensanix.features.rewards.ui.activity.RewardsActivity
import com.fensanix.user.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** E4: the rewards from the drawer, each opening with its offer and where to get it. */
@RunWith(RobolectricTestRunner::class)
class RewardsTest {

    @Test
    fun rewardsListTheOffersAndOneOpensWithItsBusiness() {
        phone()
        val app = RuntimeEnvironment.getApplication()
        val rewards = open<RewardsActivity>(Intent(app, app.eventsComponent().rewardsUiModule().entryClass))
        val list = rewards.findViewById<RecyclerView>(R.id.rewards)
        // The wait is on the adapter's item count, because rows bind only once the list is laid
        // out.
        assertTrue(waitFor { list.adapter!!.itemCount == 2 })
        assertEquals(listOf("10% off coffee", "Two for one cinema tickets"), list.titles())

        // laidOut measures the list so that a view holder exists at position 1; the tapped row
        // starts the details screen, which is then opened from that intent.
        laidOut(list).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val cinema = open<WhatsOnDetailsActivity>(shadowOf(rewards).nextStartedActivity)
        // Texts are trimmed before comparing, so spacing around them does not matter.
        assertTrue(texts(cinema).map { it.trim() }.containsAll(listOf("Two for one cinema tickets", "Headingley Picture House", "Monday to Thursday with a day or week ticket.")))
    }
}
