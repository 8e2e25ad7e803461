/*
 * Builds and refreshes a home-screen widget that shows the signed-in user's tickets. Update,
 * resize and delete callbacks from the widget host all end in setupWidget, which pushes a
 * RemoteViews built by createTicketWidgetRemoteViews. That builder reads per-widget settings from
 * TicketWidgetPreferences, sorts the tickets, classifies them with getWidgetType, then sets text,
 * visibility, tap target, sizes, colours and background alpha. The preferences are the shared
 * state: resizing writes the wide-layout flag before the rebuild reads it, and deletion removes a
 * widget's stored entries.
 */
package com.fensanix.puffin.ui.widget.tickets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import com.fensanix.features.tickets.api.TicketStatus
import com.fensanix.features.tickets.api.UserTicket
import com.fensanix.framework.util.alpha
import com.fensanix.framework.util.dimen
import com.fensanix.framework.util.dip
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.util.UserTicketComparator
import com.fensanix.user.di.userComponent

class TicketWidgetProvider : AppWidgetProvider() {

    /**
     * Clears the stored settings of each removed widget id so they don't outlive the widget; a
     * null array does nothing.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        val prefs = TicketWidgetPreferences(context)
        appWidgetIds?.let { appWidgetIds ->
            for (id in appWidgetIds) {
                prefs.delete(id)
            }
        }
    }

    /**
     * Each listed widget is rebuilt completely, not patched; a null array means no work.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray?) {
        appWidgetIds?.let {
            for (id in it) {
                setupWidget(context, appWidgetManager, id)
            }
        }

    }

    override fun onAppWidgetOptionsChanged(context: Context, manager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        // The sizes are read back from the manager rather than from newOptions.
        val options = manager.getAppWidgetOptions(appWidgetId)
        val widthSize = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        val heightSize = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
        // The flag must be saved before setupWidget, because the builder reads it from preferences
        // rather than taking it as an argument; a reported minimum width of 180 gives a wide
        // layout, 110 does not.
        TicketWidgetPreferences(context).setWideLayout(appWidgetId, widthSize > 125)
        setupWidget(context, manager, appWidgetId)
        super.onAppWidgetOptionsChanged(context, manager, appWidgetId, newOptions)
    }

    private fun setupWidget(context: Context, appWidgetManager: AppWidgetManager, widgetId: Int) {
        appWidgetManager.updateAppWidget(widgetId, createTicketWidgetRemoteViews(context, widgetId))
    }

    companion object {
        /**
         * Returns NONE when logged out or when there are no tickets. Otherwise it counts ACTIVE
         * and INACTIVE tickets separately, and tickets with any other status count toward neither.
         */
        fun getWidgetType(context: Context, tickets: List<UserTicket>): Type {
            val isAuthenticated = context.userComponent().userRepository().isLoggedIn

            if (isAuthenticated && tickets.isNotEmpty()) {
                val activeTickets = tickets.sumBy {
                    when (it.statusForTicket) {
                        TicketStatus.ACTIVE -> 1
                        else -> 0
                    }
                }
                val inactiveTickets = tickets.sumBy {
                    when (it.statusForTicket) {
                        TicketStatus.INACTIVE -> 1
                        else -> 0
                    }
                }
                // Active counts are checked first: 1 active plus 3 inactive gives ACTIVE, 0 active
                // plus 2 inactive gives MULTIPLE_INACTIVE, and only tickets of other statuses give
                // NONE.
                return when {
                    activeTickets == 1 -> Type.ACTIVE
                    activeTickets > 1 -> Type.MULTIPLE_ACTIVE
                    inactiveTickets == 1 -> Type.INACTIVE
                    inactiveTickets > 1 -> Type.MULTIPLE_INACTIVE
                    else -> Type.NONE
                }
            } else {
                return Type.NONE
            }
        }

        /**
         * Produces the complete widget view for one id from stored settings and the current ticket
         * list; the companion lets callers outside the provider rebuild a widget too.
         */
        @JvmStatic
        fun createTicketWidgetRemoteViews(context: Context, widgetId: Int): RemoteViews {
            val prefs = TicketWidgetPreferences(context)
            val wideLayout = prefs.isWideLayout(widgetId)
            val theme = prefs.getTheme(widgetId)
            val opacity = prefs.getOpacity(widgetId)
            // Opacity is a percentage stored per widget, turned into a 0 to 1 factor here and
            // scaled to 0 to 255 at the end.
            val alpha = opacity / 100f

            // Both branches inflate the same layout, so the wide flag only changes the padding and
            // text sizes set further down.
            val view = when {
                wideLayout -> RemoteViews(context.packageName, R.layout.widget_ticket_normal)
                else -> RemoteViews(context.packageName, R.layout.widget_ticket_normal)
            }

            // The sort order decides which ticket the single-ticket case shows, since that case
            // takes the first element.
            val prioritised = context.puffinComponent().ticketsDataSource().tickets
                .sortedWith(UserTicketComparator())
            val type = getWidgetType(context, prioritised)

            // Both views start hidden here, and only the NONE branch makes them visible again.
            view.setViewVisibility(R.id.empty_view, View.GONE)
            view.setViewVisibility(R.id.buy_button, View.GONE)

            when (type) {
                Type.NONE -> {
                    // With no usable tickets, a tap opens the general ticketing screen.
                    view.setOnClickPendingIntent(R.id.widget_background, getPendingIntentForMyTickets(context, widgetId))

                    val emptyText = str(R.string.vehicle_feature_buy_a_ticket)
                    val emptySpannable = SpannableString(emptyText)
                    // The bold span covers the whole string; the same pattern is used for every
                    // label below.
                    emptySpannable.setSpan(StyleSpan(Typeface.BOLD), 0, emptyText.length, 0)
                    view.setTextViewText(R.id.empty_view, emptySpannable)
                    view.setViewVisibility(R.id.empty_view, View.VISIBLE)
                    view.setViewVisibility(R.id.buy_button, View.VISIBLE)

                    // These are hidden explicitly because a rebuilt RemoteViews starts from the
                    // layout's own visibility.
                    view.setViewVisibility(R.id.ticket_name, View.GONE)
                    view.setViewVisibility(R.id.multiple_tickets, View.GONE)
                    view.setViewVisibility(R.id.ticket_indicator, View.GONE)
                }
                Type.ACTIVE,
                Type.INACTIVE -> {
                    // Display single active or inactive ticket and allow to open
                    val firstTicket = prioritised.firstOrNull()
                    // If the list were empty, nothing in this block would run, and the name and
                    // indicator would keep their layout defaults.
                    firstTicket?.let {
                        view.setViewVisibility(R.id.multiple_tickets, View.GONE)
                        view.setViewVisibility(R.id.ticket_name, View.VISIBLE)

                        val ticketName = firstTicket.topup.title
                        val spannable = SpannableString(ticketName)
                        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, ticketName.length, 0)
                        view.setTextViewText(R.id.ticket_name, spannable)

                        val intent = context.puffinComponent().ticketsUiModule().createViewTicketIntent(context, firstTicket)
                        // A fresh action makes each Intent compare as different from earlier ones,
                        // so the system does not reuse an old PendingIntent with a stale ticket;
                        // the request code is the widget id.
                        intent.action = System.currentTimeMillis().toString()
                        val pendingIntent = PendingIntent.getActivity(
                                context, widgetId, intent,
                                when {
                                    // FLAG_IMMUTABLE only exists from API 23, and Android 12 and
                                    // later require a mutability flag. FLAG_CANCEL_CURRENT
                                    // replaces any matching pending intent.
                                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                    else -> PendingIntent.FLAG_CANCEL_CURRENT
                                })

                        view.setOnClickPendingIntent(R.id.widget_background, pendingIntent)

                        // The indicator marks only an active ticket; an inactive single ticket
                        // hides it.
                        when (type) {
                            Type.ACTIVE -> {
                                view.setViewVisibility(R.id.ticket_indicator, View.VISIBLE)
                            }
                            else -> {
                                view.setViewVisibility(R.id.ticket_indicator, View.GONE)
                            }
                        }
                    }
                }
                Type.MULTIPLE_ACTIVE,
                Type.MULTIPLE_INACTIVE -> {
                    // Display multiple active or inactive tickets and allow to open my tickets
                    view.setOnClickPendingIntent(R.id.widget_background, getPendingIntentForMyTickets(context, widgetId))

                    // This is a fixed label string, not a count built from the ticket list.
                    val numberOfTickets =
                            str(R.string.multiple_tickets)
                    val spannable = SpannableString(numberOfTickets)
                    spannable.setSpan(StyleSpan(Typeface.BOLD), 0, numberOfTickets.length, 0)
                    view.setTextViewText(R.id.multiple_tickets, spannable)
                    view.setViewVisibility(R.id.multiple_tickets, View.VISIBLE)
                    view.setViewVisibility(R.id.ticket_name, View.GONE)

                    when (type) {
                        Type.MULTIPLE_ACTIVE -> {
                            view.setViewVisibility(R.id.ticket_indicator, View.VISIBLE)
                        }
                        else -> {
                            view.setViewVisibility(R.id.ticket_indicator, View.GONE)
                        }
                    }
                }
            }

            // The narrow layout pads the indicator by 2dp on every side, while the wide layout
            // uses none.
            val indicatorPadding = (if (wideLayout) 0 else 2).dip(context)
            val primarySize = (if (wideLayout) R.dimen.passenger_widget_title_size else R.dimen.passenger_widget_body2_size).dimen(context)
            // Both sizes are chosen by the same condition from the same resources, so title and
            // body text currently end up the same size.
            val secondarySize = (if (wideLayout) R.dimen.passenger_widget_title_size else R.dimen.passenger_widget_body2_size).dimen(context)

            val textElements = arrayListOf(R.id.title, R.id.multiple_tickets, R.id.ticket_name, R.id.empty_view)
            view.setViewPadding(R.id.ticket_indicator, indicatorPadding, indicatorPadding, indicatorPadding, indicatorPadding)
            // All labels, the title included, get the secondary size first; the next line then
            // overrides the title, so the order of these two calls matters.
            textElements.forEach { view.setTextViewTextSize(it, TypedValue.COMPLEX_UNIT_PX, secondarySize) }
            view.setTextViewTextSize(R.id.title, TypedValue.COMPLEX_UNIT_PX, primarySize)
            // Any theme value other than these two constants leaves the layout's own images and
            // colours in place.
            when (theme) {
                // Dark theme
                TicketWidgetPreferences.THEME_DARK -> {
                    view.setImageViewResource(R.id.title_background, R.drawable.widget_bg)
                    view.setImageViewResource(R.id.content_background, R.drawable.widget_bg)
                    view.setImageViewResource(R.id.buy_button, R.drawable.ic_add)
                    // The tint is applied through the ImageView's setColorFilter method by name,
                    // since RemoteViews can only call methods by reflection.
                    view.setInt(R.id.buy_button, "setColorFilter",
                        context.resources.getColor(R.color.passenger_dark_text_base1_primary).alpha(255))
                    view.setImageViewResource(R.id.icon, R.drawable.ic_nav_tickets)
                    view.setInt(R.id.icon, "setColorFilter",
                        context.resources.getColor(R.color.passenger_dark_text_base1_primary).alpha(255))
                    textElements.forEach { view.setTextColor(it, context.resources.getColor(R.color.passenger_dark_text_base1_primary).alpha(255)) }
                }
                // Light theme
                TicketWidgetPreferences.THEME_LIGHT -> {
                    // Same steps as the dark branch, with the light background drawable and text
                    // colour.
                    view.setImageViewResource(R.id.title_background, R.drawable.light_widget_bg)
                    view.setImageViewResource(R.id.content_background, R.drawable.light_widget_bg)
                    view.setImageViewResource(R.id.buy_button, R.drawable.ic_add)
                    view.setInt(R.id.buy_button, "setColorFilter",
                        context.resources.getColor(R.color.passenger_text_base1_primary).alpha(255))
                    view.setImageViewResource(R.id.icon, R.drawable.ic_nav_tickets)
                    view.setInt(R.id.icon, "setColorFilter",
                        context.resources.getColor(R.color.passenger_text_base1_primary).alpha(255))
                    textElements.forEach { view.setTextColor(it, context.resources.getColor(R.color.passenger_text_base1_primary).alpha(255)) }
                }
            }

            // Only the backgrounds fade, and text and icons stay opaque: opacity 80 gives 0.8
            // times 255, truncated to 204.
            view.setInt(R.id.title_background, "setImageAlpha", (alpha * 255).toInt())
            view.setInt(R.id.content_background, "setImageAlpha", (alpha * 255).toInt())

            return view
        }

        /**
         * Opens the ticketing screen. CLEAR_TOP reuses an existing instance and closes the
         * activities above it. It shares the widget-id request code and the fresh action with the
         * single-ticket intent.
         */
        private fun getPendingIntentForMyTickets(context: Context, widgetId: Int): PendingIntent {
            val intent = context.puffinComponent().ticketsUiModule().createTicketingIntent(context)

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.action = System.currentTimeMillis().toString()

            return PendingIntent.getActivity(context, widgetId, intent, when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                else -> PendingIntent.FLAG_CANCEL_CURRENT
            })
        }
    }

    /**
     * Every case that createTicketWidgetRemoteViews renders. The MULTIPLE variants differ from
     * their single forms in showing a fixed label and opening the ticketing screen instead of one
     * ticket.
     */
    enum class Type {
        NONE, ACTIVE, MULTIPLE_ACTIVE, INACTIVE, MULTIPLE_INACTIVE
    }
}
