/*
 * Turns user actions and app events into analytics events. Every method builds a map of parameters
 * and passes it, together with an event name, to the shared FirebaseTracker instance. Many of the
 * maps carry a "current_page" taken from the title extension on the given Activity or Context,
 * which ties the event to the screen that raised it. The methods that take a nullable ticket,
 * topup or ticket id send nothing when it is null. The purchase and cart methods build a mutable
 * map first so that a subscription plan, if there is one, can replace the ticket's price before
 * the event is sent.
 */
package com.fensanix.puffin.util

import android.app.Activity
import android.content.Context

import com.fensanix.features.subscriptions.api.Subscription
import com.fensanix.features.tickets.api.Topup
import com.fensanix.features.tickets.api.TopupCategory
import com.fensanix.features.tickets.api.TopupSubscriptionPlanLink
import com.fensanix.features.tickets.api.UserTicket
import com.fensanix.framework.util.title
import com.fensanix.framework.util.tracking.FirebaseTracker

object PuffinTracker {

    /**
     * Forwards the activity to FirebaseTracker, which decides how the screen is recorded; no
     * parameter map is built here.
     */
    @JvmStatic fun currentPage(activity: Activity) {
        FirebaseTracker.getInstance().currentPage(activity)
    }

    /**
     * Logged as a generic select_content button press. Only the item_id string tells this event
     * apart from the other buttons below, so renaming that string splits the data in reports.
     */
    @JvmStatic fun contactlessJourneysExported(activity: Activity) {
        FirebaseTracker.getInstance().trackEvent("select_content",
                mapOf("content_type" to "Button press",
                        "item_id" to "Export contactless journeys",
                        "current_page" to activity.title))
    }


    /**
     * This event and the one below share the event name and content_type and differ only in
     * item_id, so reports can compare camera use against gallery use.
     */
    @JvmStatic fun tappedTakePhoto(activity: Activity) {
        FirebaseTracker.getInstance().trackEvent("select_content",
                mapOf("content_type" to "Button press",
                        "item_id" to "Take photo",
                        "current_page" to activity.title))
    }


    @JvmStatic fun tappedChoosePhoto(activity: Activity) {
        FirebaseTracker.getInstance().trackEvent("select_content",
                mapOf("content_type" to "Button press",
                        "item_id" to "Choose photo",
                        "current_page" to activity.title))
    }


    /**
     * Takes a Context rather than an Activity, so it can be called from views or fragments that
     * only hold a Context.
     */
    @JvmStatic fun tappedWhereToGo(context: Context) {
        FirebaseTracker.getInstance().trackEvent("select_content",
                mapOf("content_type" to "Button press",
                        "item_id" to "Where to go",
                        "current_page" to context.title))
    }


    /**
     * The showed/tapped notification pairs use the same item_id and differ only by event name,
     * which lets the two events be matched to give a tap rate.
     */
    @JvmStatic fun showedTicketExpiryNotification() {
        FirebaseTracker.getInstance().trackEvent("showed_notification",
                mapOf("item_id" to "Ticket expiry notification"))
    }

    @JvmStatic fun tappedTicketExpiryNotification() {
        FirebaseTracker.getInstance().trackEvent("select_content",
                mapOf("content_type" to "Pressed notification",
                        "item_id" to "Ticket expiry notification"))
    }


    @JvmStatic fun showedHeartbeatNotification() {
        FirebaseTracker.getInstance().trackEvent("showed_notification",
                mapOf("item_id" to "Heartbeat notification"))
    }

    @JvmStatic fun tappedHeartbeatNotification() {
        FirebaseTracker.getInstance().trackEvent("select_content",
                mapOf("content_type" to "Pressed notification",
                        "item_id" to "Heartbeat notification"))
    }

    /**
     * The offset is passed through unchanged as "time_offset"; its unit is whatever the caller
     * uses.
     */
    @JvmStatic fun showedHeartbeatWarning(context: Context, offset: Int) {
        FirebaseTracker.getInstance().trackEvent("showed_content",
                mapOf("item_id" to "Heartbeat warning",
                        "current_page" to context.title,
                        "time_offset" to offset))
    }


    @JvmStatic fun tappedHeartbeatRefresh(context: Context) {
        FirebaseTracker.getInstance().trackEvent("select_content",
                mapOf("content_type" to "Button press",
                        "item_id" to  "Refresh connection",
                        "current_page" to context.title))
    }


    @JvmStatic fun tappedInlineFeedback(context: Context) {
        FirebaseTracker.getInstance().trackEvent("select_content",
                mapOf("content_type" to "Button press",
                        "item_id" to "Inline feedback",
                        "current_page" to context.title))
    }


    /**
     * A null ticket sends nothing. When a ticket is present, only its id is sent, under
     * "ticket_id" rather than "item_id", and no current_page is included.
     */
    @JvmStatic fun tappedTicketWidget(context: Context, ticket: UserTicket?) {
        ticket?.let {
            FirebaseTracker.getInstance().trackEvent("select_content",
                    mapOf("content_type" to "Widget press",
                            "widget_type" to "Ticket",
                            "ticket_id" to ticket.id))
        }

    }


    @JvmStatic fun tappedBuyTicket(context: Context) {
        FirebaseTracker.getInstance().trackEvent("select_content",
                mapOf("content_type" to "Button press",
                        "item_id" to "Buy ticket",
                        "current_page" to context.title))
    }

    @JvmStatic fun tappedRedeemVoucher(context: Context) {
        FirebaseTracker.getInstance().trackEvent("select_content",
                mapOf("content_type" to "Button press",
                        "item_id" to "Redeem voucher",
                        "current_page" to context.title))
    }

    /**
     * Uses the "share" event name with no item_id, so content_type alone marks it as a voucher
     * share.
     */
    @JvmStatic fun tappedShareVoucher(context: Context) {
        FirebaseTracker.getInstance().trackEvent("share",
                mapOf("content_type" to "Voucher shared",
                        "current_page" to context.title))
    }

    fun voucherRedeemFromDeepLink(context: Context) {
        FirebaseTracker.getInstance().trackEvent("showed_content",
                mapOf("content_type" to "Deep link gift redeem",
                        "current_page" to context.title))
    }

    /**
     * Unlike the button presses above, content_type holds the outcome itself, and there is no
     * item_id.
     */
    @JvmStatic fun voucherRedeemed(context: Context) {
        FirebaseTracker.getInstance().trackEvent("select_content",
                mapOf("content_type" to "Voucher redeemed",
                        "current_page" to context.title))
    }

    /**
     * This method and the two below differ only in content_type. ticket_name is read through
     * ticket.topup, so each ticket carries the product it was bought from.
     */
    @JvmStatic fun selectedInactiveTicket(activity: Activity, ticket: UserTicket?) {
        ticket?.let {
            FirebaseTracker.getInstance().trackEvent("select_content",
                    mapOf("content_type" to "View inactive ticket",
                            "item_id" to ticket.id,
                            "ticket_name" to ticket.topup.title,
                            "current_page" to activity.title))
        }
    }

    @JvmStatic fun selectedActiveTicket(activity: Activity, ticket: UserTicket?) {
        ticket?.let {
            FirebaseTracker.getInstance().trackEvent("select_content",
                    mapOf("content_type" to "View active ticket",
                            "item_id" to ticket.id,
                            "ticket_name" to ticket.topup.title,
                            "current_page" to activity.title))
        }
    }

    @JvmStatic fun selectedDisabledTicket(context: Context, ticket: UserTicket?) {
        ticket?.let {
            FirebaseTracker.getInstance().trackEvent("select_content",
                    mapOf("content_type" to  "View disabled ticket",
                            "item_id" to ticket.id,
                            "ticket_name" to ticket.topup.title,
                            "current_page" to context.title))
        }
    }

    /**
     * Sends the product's own id and title (not a bought ticket) plus a flag saying whether it was
     * opened from favourites. No page is recorded.
     */
    @JvmStatic fun viewedSingleTicket(topup: Topup, favourite: Boolean) {
        FirebaseTracker.getInstance().trackEvent("view_item",
                mapOf("item_id" to topup.id,
                        "ticket_name" to topup.title,
                        "from_favourite" to favourite))
    }

    /**
     * The caller's error text is sent as-is under "error". A null ticket drops the event, error
     * included.
     */
    @JvmStatic fun viewedInvalidTicket(activity: Activity, ticket: UserTicket?, error: String) {
        ticket?.let {
            FirebaseTracker.getInstance().trackEvent("select_content",
                    mapOf("content_type" to "View invalid ticket",
                    "item_id" to ticket.id,
                            "ticket_name" to ticket.topup.title,
                            "current_page" to activity.title,
                            "error" to error))
        }
    }
    /**
     * The list is identified only by its category title, which is sent as "item_category".
     */
    @JvmStatic fun viewedTicketList(context: Context, topupCategory: TopupCategory) {
        FirebaseTracker.getInstance().trackEvent("view_item_list",
                mapOf("item_category" to topupCategory.title,
                        "current_page" to context.title))
    }

    /**
     * Takes the bare id rather than a UserTicket, and nothing is sent when that id is null.
     */
    @JvmStatic fun ticketActivated(activity: Activity, ticketId: String?) {
        ticketId?.let {
            FirebaseTracker.getInstance().trackEvent("select_content",
                    mapOf("content_type" to "Activate ticket",
                        "item_id" to ticketId,
                            "current_page" to activity.title))
        }
    }


    /**
     * This method and the next log which account action was chosen; they share content_type and
     * differ only in item_id.
     */
    @JvmStatic fun loginFromReference(context: Context) {
        FirebaseTracker.getInstance().trackEvent("select_content",
                mapOf("content_type" to "Button press",
                        "item_id" to "Login",
                        "current_page" to context.title))
    }


    @JvmStatic fun newAccountFromReference(context: Context) {
        FirebaseTracker.getInstance().trackEvent("select_content",
                mapOf("content_type" to "Button press",
                        "item_id" to "Create account",
                        "current_page" to context.title))
    }

    @JvmStatic fun tappedVerification(activity: Activity) {
        FirebaseTracker.getInstance().trackEvent("select_content",
                mapOf("content_type" to "Button press",
                        "item_id" to "Get verified",
                        "current_page" to activity.title))
    }


    @JvmStatic fun tappedGetMeHere(activity: Activity) {
        FirebaseTracker.getInstance().trackEvent("select_content",
                mapOf("content_type" to "Button press",
                        "item_id" to "Get me here",
                        "current_page" to activity.title))
    }


    @JvmStatic fun tappedTicketAdvert(context: Context) {
        FirebaseTracker.getInstance().trackEvent("select_content",
                mapOf("content_type" to "Pressed ticket advert",
                        "current_page" to context.title))
    }

    /**
     * An empty map is passed, so these events carry only their name.
     */
    @JvmStatic fun paymentMethodAdded() {
        FirebaseTracker.getInstance().trackEvent("add_payment_info", emptyMap<String,Any>())
    }


    @JvmStatic fun paymentMethodDeleted() {
        FirebaseTracker.getInstance().trackEvent("removed_payment_info", emptyMap<String,Any>())
    }

    /**
     * The safe cast yields null when the Context is not an Activity, for example an application
     * context. current_page is then null in the map, but the event is still sent.
     */
    @JvmStatic fun paymentMethodSetAsDefault(context: Context) {
        val activity = context as? Activity
        FirebaseTracker.getInstance().trackEvent("showed_content",
                mapOf("content_type" to "Button press",
                        "item_id" to "Set card as default",
                        "current_page" to activity?.title))
    }

    /**
     * Follows the same cast and null handling as the method above.
     */
    @JvmStatic fun tappedChangePaymentMethod(context: Context) {
        val activity = context as? Activity
        FirebaseTracker.getInstance().trackEvent("showed_content",
                mapOf("content_type" to "Button press",
                        "item_id" to "Change payment method",
                        "current_page" to activity?.title))
    }

    /**
     * subscriptionPlan is an index into the topup's plan links. The default of -1 means no plan
     * was chosen. A null topup sends nothing.
     */
    @JvmStatic fun addTicketToCart(activity: Activity, topup: Topup?, subscriptionPlan: Int = -1) {
        topup?.let {
            var link: TopupSubscriptionPlanLink? = null
            // Any negative index skips the lookup, so the event then describes the plain ticket.
            if (subscriptionPlan >= 0) {
                link = topup.links.subscriptionPlans[subscriptionPlan]
            }

            // Prices are divided by 100.0, so a price of 250 becomes 2.5. value and price start
            // equal, quantity is always 1, and currency is fixed to GBP.
            val params: HashMap<String,Any> =  hashMapOf(
                    "quantity" to 1,
                    "item_category" to "Ticket",
                    "item_name" to topup.title,
                    "value" to topup.price / 100.0,
                    "price" to topup.price / 100.0,
                    "currency" to "GBP"
            )

            // When a plan was chosen, its id is added as "plan_id" and its price replaces both
            // price and value. For example, a topup at 500 with a plan at 300 is reported as 3.0,
            // not 5.0.
            link?.let {
                params["plan_id"] = link!!.id
                params["price"] = link!!.price / 100.0
                params["value"] = link!!.price / 100.0
            }

            FirebaseTracker.getInstance().trackEvent("add_to_cart", params)
        }
    }

    /**
     * Builds the same kind of map as addTicketToCart but reads title and price through
     * ticket.topup and sends the "purchase" event. The ticket id goes in as "ticket_id".
     */
    @JvmStatic fun ticketPurchaseCompleted(activity: Activity, ticket: UserTicket?, subscription: Subscription? = null) {
        ticket?.let {
            val params: HashMap<String,Any> =  hashMapOf(
                    "item_name" to ticket.topup.title,
                    "ticket_id" to ticket.id,
                    "value" to ticket.topup.price / 100.0,
                    "price" to ticket.topup.price / 100.0,
                    "currency" to "GBP",
                    "item_category" to "Ticket"
            )

            // A subscription overrides the ticket price with subscription.embeds.plan.price, again
            // divided by 100.0, and adds its own id as "plan_id". Without one, the ticket's price
            // stands.
            subscription?.let {
                params["plan_id"] = subscription.id
                params["price"] = subscription.embeds.plan.price / 100.0
                params["value"] = subscription.embeds.plan.price / 100.0
            }

            FirebaseTracker.getInstance().trackEvent("purchase", params)
        }
    }

    /**
     * category defaults to "Ticket", so other product kinds must pass their own label. The failure
     * is logged as showed_content with the error text, and a null topup sends nothing.
     */
    @JvmStatic fun ticketPurchaseError(activity: Activity, topup: Topup?, errorText: String, category: String = "Ticket") {
        topup?.let {
            FirebaseTracker.getInstance().trackEvent("showed_content",
                    mapOf("item_name" to topup.title,
                            "item_id" to topup.id,
                            "item_category" to category,
                            "error" to errorText))
        }
    }

    /**
     * Mirrors ticketPurchaseCompleted but starts from a Topup, so "ticket_id" holds the topup's
     * id, and item_category is "Voucher". A subscription overrides the price and value in the same
     * way.
     */
    @JvmStatic fun voucherPurchaseCompleted(activity: Activity, topup: Topup?, subscription: Subscription? = null) {
        topup?.let {
            val params: HashMap<String,Any> =  hashMapOf(
                    "item_name" to topup.title,
                    "ticket_id" to topup.id,
                    "value" to topup.price / 100.0,
                    "price" to topup.price / 100.0,
                    "currency" to "GBP",
                    "item_category" to "Voucher"
            )

            subscription?.let {
                params["plan_id"] = subscription.id
                params["price"] = subscription.embeds.plan.price / 100.0
                params["value"] = subscription.embeds.plan.price / 100.0
            }

            FirebaseTracker.getInstance().trackEvent("purchase", params)
        }
    }


    /**
     * This setting event and the next send the new toggle state as the Boolean "enabled", keyed by
     * the same item_id used by the matching notification events above.
     */
    @JvmStatic fun ticketExpiryNotificationSetting(enabled: Boolean) {
        FirebaseTracker.getInstance().trackEvent("select_content",
                mapOf("content_type" to "Notification setting toggle",
                        "item_id" to "Ticket expiry notification",
                        "enabled" to enabled))
    }

    @JvmStatic fun heartbeatNotificationSetting(enabled: Boolean) {
        FirebaseTracker.getInstance().trackEvent("select_content",
                mapOf("content_type" to "Notification setting toggle",
                        "item_id" to "Heartbeat notification",
                        "enabled" to enabled))
    }


    /**
     * The Boolean is turned into "Accepted" or "Denied" before sending. For example, granted =
     * false gives status "Denied".
     */
    @JvmStatic fun cameraPermissionStatus(context: Context, granted: Boolean) {
        FirebaseTracker.getInstance().trackEvent("grant_permission",
                mapOf("content_type" to "Camera permission",
                        "status" to if (granted) "Accepted" else "Denied",
                        "current_page" to context.title))
    }


    /**
     * Uses the same status mapping as the camera permission event, and only content_type differs.
     */
    @JvmStatic fun storagePermissionStatus(context: Context, granted: Boolean) {
        FirebaseTracker.getInstance().trackEvent("grant_permission",
                mapOf("content_type" to "Storage permission",
                        "status" to if (granted) "Accepted" else "Denied",
                        "current_page" to context.title))
    }

    /**
     * Both prompt events use showed_content, so the shown and dismissed cases are told apart only
     * by item_id.
     */
    @JvmStatic fun showedTicketWidgetPrompt(context: Context) {
        FirebaseTracker.getInstance().trackEvent("showed_content",
                mapOf("item_id" to "Ticket widget prompt",
                        "current_page" to context.title))
    }

    @JvmStatic fun dismissedTicketWidgetPrompt(context: Context) {
        FirebaseTracker.getInstance().trackEvent("showed_content",
                mapOf("item_id" to "Ticket widget prompt dismissed",
                        "current_page" to context.title))
    }

    /**
     * The raw deep link URL is sent as item_id, so every distinct URL shows up as a separate item
     * in reports.
     */
    @JvmStatic fun topupDetailsFromDeepLink(context: Context, url: String) {
        FirebaseTracker.getInstance().trackEvent("showed_content",
                mapOf("content_type" to "Deep link view product",
                        "current_page" to context.title,
                        "item_id" to url))
    }

    /**
     * Logs the same way as the product deep link above, but the content_type marks the link as
     * opening a category.
     */
    @JvmStatic fun categoryFromDeepLink(context: Context, url: String) {
        FirebaseTracker.getInstance().trackEvent("showed_content",
                mapOf("content_type" to "Deep link view product category",
                        "current_page" to context.title,
                        "item_id" to url))
    }

    /**
     * Recorded as a button press on the current page. item_id names the result, cancelling the
     * subscription, rather than a button label.
     */
    @JvmStatic fun subscriptionCancelled(context: Context) {
        FirebaseTracker.getInstance().trackEvent("select_content",
                mapOf("content_type" to "Button press",
                        "current_page" to context.title,
                        "item_id" to "Cancelled subscription"))
    }

}
