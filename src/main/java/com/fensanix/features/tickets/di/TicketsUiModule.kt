package com.fensanix.features.tickets.di

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.api.model.Operator
import com.fensanix.api.preference.HeartbeatPreferences
import com.fensanix.features.coverage.api.Coverage
import com.fensanix.features.coverage.ui.activity.CoverageMapActivity
import com.fensanix.features.notifications.api.service.HeartbeatWorker
import com.fensanix.features.notifications.api.service.TicketRefreshWorker
import com.fensanix.features.tickets.api.Topup
import com.fensanix.features.tickets.api.UserTicket
import com.fensanix.features.tickets.ui.activity.ExpiredTicketActivity
import com.fensanix.features.tickets.ui.activity.HeartbeatInfoActivity
import com.fensanix.features.tickets.ui.activity.OperatorDetailsActivity
import com.fensanix.features.tickets.ui.activity.TicketDetailsActivity
import com.fensanix.features.tickets.ui.activity.TicketingActivity
import com.fensanix.features.tickets.ui.activity.TopupDetailsActivity
import com.fensanix.features.tickets.ui.activity.TopupsListActivity
import com.fensanix.features.tickets.ui.activity.ViewSingleTicketActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.ui.navigationdrawer.model.FeatureMenuItem
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.ui.widget.PuffinWidgetUtils
import com.fensanix.puffin.util.PuffinTracker

internal open class TicketsUiModule(
    context: Context,
) : UiModule(context) {
    override var order = 50

    override val entryClass: Class<out AppCompatActivity> = TicketingActivity::class.java

    /**
     * Clears the stored tickets and heartbeat state first, then refreshes the widgets so they show
     * the empty state, then cancels the background refresh and heartbeat work.
     */
    override fun tearDown() {
        puffinComponent(context).ticketsDataSource().clearTickets()
        HeartbeatPreferences(context).clear()
        PuffinWidgetUtils.updateWidgets(context)
        TicketRefreshWorker.cancelTicketsRefresh(context)
        HeartbeatWorker.cancelHeartbeatNotification(context)
    }

    override fun navigationItem(): MenuItem = FeatureMenuItem(
        order = 10,
        id = R.id.menu_tickets,
        title = str(R.string.topup_title),
        iconRes = R.drawable.ic_nav_tickets,
        entryClass = entryClass,
    )

    // region Navigation

    fun createTicketingIntent(context: Context): Intent = Intent(context, entryClass)

    @JvmOverloads
    fun createTopupsIntent(
        context: Context,
        href: String? = null,
        fromGift: Boolean = false,
    ) = Intent(context, TopupsListActivity::class.java).apply {
        // The extra keys here must match the ones TopupsListActivity reads; a null href is still
        // put in as an extra.
        putExtra("href", href)
        putExtra("from_gift", fromGift)
    }

    @JvmOverloads
    fun createTopupDetailsIntent(context: Context, topup: Topup, fromGift: Boolean = false) =
        createTopupDetailsIntent(context, topup.id, fromGift)

    @JvmOverloads
    fun createTopupDetailsIntent(context: Context, topupId: String, fromGift: Boolean = false) =
        Intent(context, TopupDetailsActivity::class.java).apply {
            // Both overloads end here, so TopupDetailsActivity gets the same keys whether it is
            // given a Topup or only its id.
            putExtra("topup.id", topupId)
            putExtra("from_gift", fromGift)
        }

    fun createHeartbeatIntent(context: Context) = Intent(context, HeartbeatInfoActivity::class.java)

    fun createExpiredTicketIntent(context: Context) = Intent(context, ExpiredTicketActivity::class.java)

    /**
     * This is the older view ticket activity and should be refactored to [TicketDetailsActivity]
     */
    @Deprecated("To be refactored and replaced with [TicketDetailsActivity]")
    @JvmOverloads
    fun createViewTicketIntent(
        context: Context,
        ticket: UserTicket,
        activate: Boolean = false,
        fromWidget: Boolean = false,
    ) = Intent(context, ViewSingleTicketActivity::class.java).apply {
        // This older screen reads "selected_ticket" and the EXTRA_* keys, not the "ticket.id" key
        // used by TicketDetailsActivity.
        putExtra("selected_ticket", ticket.id)
        putExtra("EXTRA_ACTIVATE_LAUNCH", activate)
        putExtra("EXTRA_WIDGET_LAUNCH", fromWidget)
    }

    // region Details
    @JvmOverloads
    fun createTicketDetailsIntent(
        context: Context,
        ticket: UserTicket,
        activate: Boolean = false,
        fromList: Boolean = true,
    ) = Intent(context, TicketDetailsActivity::class.java).apply {
        // By default the details screen is opened as if from the list and without activation.
        putExtra("ticket.id", ticket.id)
        putExtra("from_list", fromList)
        putExtra("activate", activate)
    }

    fun createCoverageMapIntent(context: Context, coverage: Coverage) =
        Intent(context, CoverageMapActivity::class.java).apply {
            putExtra("coverage", coverage)
        }

    fun createOperatorDetailsIntent(context: Context, operator: Operator) =
        Intent(context, OperatorDetailsActivity::class.java).apply {
            putExtra("extra.operator", operator)
        }

    // endregion

    override fun handleDeepLink(context: Context, uri: Uri): Intent? {
        // In the path segments, index 0 is "app", index 1 is the action and index 2 is the value.
        // For "/app/view-product-category/day", the category is "day".
        if (uri.path.orEmpty().startsWith("/app/view-product-category/")) {
            PuffinTracker.categoryFromDeepLink(context, uri.toString())
            // When the category segment is missing this returns null and the link is not handled,
            // even though the tracker call has already run.
            return uri.pathSegments.getOrNull(2)?.let { category ->
                createTopupsIntent(context = context, href = "/ticketing/topups/$category")
            }
        }
        if (uri.path.orEmpty().startsWith("/app/view-product/")) {
            PuffinTracker.topupDetailsFromDeepLink(context, uri.toString())
            // When the product id segment is missing this still opens the details screen, with an
            // empty topup id.
            return createTopupDetailsIntent(context, uri.pathSegments.getOrNull(2) ?: "")
        }

        // Null means this module does not handle the link.
        return null
    }
}
