/*
 * Schedules and runs a one-time WorkManager job that posts a heartbeat notification near a
 * deadline. The deadline is the stored last refresh date plus the heartbeat repository's maximum
 * seconds before refresh. getTimeForHeartbeatDisable computes the deadline both when scheduling
 * and when the worker runs, so a refresh in between moves the window that the worker checks. Both
 * paths require notifications, the heartbeat preference, at least one ticket and a stored refresh
 * date.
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
import com.fensanix.puffin.di.puffinComponent
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.Minutes

class HeartbeatWorker(
    appContext: Context,
    params: WorkerParameters
) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val context = applicationContext
        // A null deadline ends the job as a failure, so nothing is sent when any precondition no
        // longer holds.
        val lastRefreshDate = getTimeForHeartbeatDisable(applicationContext)
            ?: return Result.failure()

        val now = DateTime()
        // This is now minus the deadline, which is negative before it. Any run up to 60 minutes
        // past the deadline sends; a run 90 minutes late sends nothing but still succeeds.
        val minutes = Minutes.minutesBetween(lastRefreshDate, now).minutes

        // Check we're in the 1 hour window for notification preventing very late notifications
        if (minutes <= 60) {
            if (!NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
                // Notifications are disabled, so there is nothing to send; still report success
                return Result.success()
            }

            context.puffinComponent().notificationsUiModule()
                .sendHeartbeatNotification()
        }

        return Result.success()
    }

    companion object {

        private const val HEARTBEAT_NOTIFICATION_JOB = "heartbeat-notification-job"
        private const val TOLERANCE = 3600  // seconds

        @JvmStatic
        fun scheduleHeartbeatNotification(context: Context) {
            val lastRefreshDate = getTimeForHeartbeatDisable(context) ?: return

            val date = DateTime()

            // Whole minutes until the deadline, clamped to 0 and converted to seconds. When more
            // than an hour remains, an hour is taken off, so 7200 s becomes 3600 s; 1800 s stays
            // 1800 s.
            val initialDelay = Minutes.minutesBetween(date, lastRefreshDate)
                .minutes.coerceAtLeast(0) * 60

            val trigger =
                if (initialDelay > TOLERANCE) initialDelay - TOLERANCE else initialDelay

            val simpleConstraints = Constraints.Builder().build()
            val myWork =
                OneTimeWorkRequestBuilder<HeartbeatWorker>()
                    .setInitialDelay(trigger.toLong(), TimeUnit.SECONDS)
                    .keepResultsForAtLeast(1, TimeUnit.HOURS)
                    .addTag(HEARTBEAT_NOTIFICATION_JOB)
                    .setConstraints(simpleConstraints)
                    .build()

            // REPLACE keeps a single pending heartbeat job under this unique name.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    HEARTBEAT_NOTIFICATION_JOB,
                    ExistingWorkPolicy.REPLACE,
                    myWork
                )
        }

        @JvmStatic
        fun cancelHeartbeatNotification(context: Context) {
            WorkManager.getInstance(context)
                .cancelAllWorkByTag(HEARTBEAT_NOTIFICATION_JOB)
        }

        @JvmStatic
        fun getTimeForHeartbeatDisable(context: Context): DateTime? {
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                return null
            }

            if (!context.puffinComponent().notificationPreferences().heartbeatNotificationsEnabled) {
                return null
            }

            // User has no tickets, abort
            if (context.puffinComponent().ticketsDataSource().tickets.isEmpty())  {
                return null
            }

            val lastRefresh =
                context.puffinComponent().heartbeatPreferences().getLastRefreshDate() ?: return null

            // For example, a refresh at 09:00 with a maximum of 86400 seconds gives a deadline of
            // 09:00 the next day.
            return lastRefresh.plusSeconds(
                context.puffinComponent().heartbeatRepository().MAXIMUM_SECONDS_BEFORE_REFRESH
            )
        }
    }
}
