/*
 * Schedules and runs a one-time WorkManager job that posts an expiry reminder for the user's
 * active ticket that expires first, counting only tickets valid for at least 72 hours. The
 * companion picks that ticket and queues the worker to run about an hour before the ticket
 * expires; it can also cancel the job by tag. When the worker runs, it picks the ticket again and
 * records it in the tickets data source so each ticket is notified once. It then posts through the
 * UI module if the time window still holds.
 */
package com.fensanix.features.notifications.api.service

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.fensanix.features.tickets.api.TicketStatus
import com.fensanix.features.tickets.api.UserTicket
import com.fensanix.puffin.di.puffinComponent
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Hours
import org.joda.time.Minutes

class ExpiredTicketWorker(
    appContext: Context,
    params: WorkerParameters
) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val context = applicationContext

        // The ticket is picked again at run time and not carried over from scheduling, so it
        // reflects the current ticket list.
        val ticket =
            getTicketForNotification(
                applicationContext
            ) ?: return Result.failure()

        val source = context.puffinComponent().ticketsDataSource()

        // If this ticket's id is already in the notified list, the job ends as a failure, so this
        // worker sends at most one notification per ticket id.
        for (entry in source.notifiedTickets) {
            if (entry.first == ticket.id) {
                return Result.failure()
            }
        }

        val ticketExpiry =
            ticket.expiry.withZone(DateTimeZone.getDefault())
        // The ticket is recorded before the window check, so a run that is too late still marks it
        // as notified and later runs skip it.
        source.saveNotifiedTicket(
            ticket.id,
            ticketExpiry
        )

        val now = DateTime()
        // This is now minus expiry, which is negative before expiry. For expiry at 14:00, a run at
        // 13:00 gives -60 and sends; a run at 15:30 gives 90, sends nothing and still succeeds.
        val minutes = Minutes.minutesBetween(ticketExpiry, now).minutes

        // Check we're in the 1 hour window for notification preventing very late notifications
        if (minutes <= 60) {
            if (!NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
                return Result.failure()
            }

            context.puffinComponent().notificationsUiModule()
                .sendTicketWillExpireNotification()
        }

        return Result.success()
    }

    companion object {

        private const val EXPIRED_TICKET_JOB = "expired-ticket-job"
        private const val TOLERANCE = 3600  // seconds

        @JvmStatic
        fun scheduleExpiredTicketNotification(context: Context) {
            // get the earliest expiring ticket as that's the one we send the expiry reminder for
            val expiringTicket =
                getTicketForNotification(context) ?: return

            // Convert expiryDateTime to local timezone
            val expiryDateTime =
                expiringTicket.expiry.withZone(DateTimeZone.getDefault())
            val date = DateTime()

            // Whole minutes until expiry, clamped to 0 once the ticket has expired, then converted
            // to seconds.
            val initialDelay = Minutes.minutesBetween(date, expiryDateTime)
                .minutes.coerceAtLeast(0) * 60

            // Aims to fire one hour before expiry. An expiry 300 minutes away gives 18000 - 3600 =
            // 14400 s. If an hour or less remains, the delay stays as it is, so the job fires at
            // expiry or at once when the delay is 0.
            val trigger =
                if (initialDelay > TOLERANCE) initialDelay - TOLERANCE else initialDelay

            val simpleConstraints = Constraints.Builder().build()
            val myWork =
                OneTimeWorkRequestBuilder<ExpiredTicketWorker>()
                    .setInitialDelay(
                        trigger.toLong(),
                        TimeUnit.SECONDS
                    )
                    .keepResultsForAtLeast(1, TimeUnit.HOURS)
                    .addTag(EXPIRED_TICKET_JOB)
                    .setConstraints(simpleConstraints)
                    .build()

            // REPLACE drops any pending job under the same unique name, so only one expiry job is
            // queued.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    EXPIRED_TICKET_JOB,
                    ExistingWorkPolicy.REPLACE,
                    myWork
                )
        }

        @JvmStatic
        fun cancelExpiredTicketNotification(context: Context) {
            WorkManager.getInstance(context)
                .cancelAllWorkByTag(EXPIRED_TICKET_JOB)
        }

        /**
         * Returns null when notifications or the expiry preference are off, when the user has no
         * tickets, or when no ticket passes both filters; otherwise it returns the remaining
         * ticket that expires first.
         */
        private fun getTicketForNotification(context: Context): UserTicket? {
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                return null
            }

            if (!context.puffinComponent().notificationPreferences().ticketExpiryNotificationsEnabled) {
                return null
            }

            val source = context.puffinComponent().ticketsDataSource()
            if (!source.userHasTickets()) {
                return null
            }

            val ticketList = source.tickets

            // Limit to active tickets
            val filteredTickets = ticketList.filter {
                it.statusForTicket == TicketStatus.ACTIVE
            }
                // Filter longer than 3 days (72hrs) ticket validities
                .filter { Hours.hoursBetween(it.activationDate, it.expiry).hours >= 72 }

            if (filteredTickets.isEmpty()) {
                return null
            }

            // Enqueue notification for ticket with earliest expiry
            return filteredTickets.minByOrNull {
                it.expiry
            }
        }
    }
}
