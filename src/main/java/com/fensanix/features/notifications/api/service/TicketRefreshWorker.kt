/*
 * Keeps the user's stored tickets up to date in the background and decides whether that periodic
 * schedule should continue. wakeUpAndRefreshTickets enqueues a 12-hour periodic request that needs
 * a network connection. Each doWork run fetches the tickets, saves the supported ones and
 * schedules the heartbeat and expiry workers. The schedule cancels itself when the user is logged
 * out, has no stored tickets, gets an empty supported list or receives a 401.
 */
package com.fensanix.features.notifications.api.service

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.fensanix.api.ApiResponse
import com.fensanix.api.preference.HeartbeatPreferences
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.tickets.api.helpers.TicketsApiService
import com.fensanix.features.tickets.api.source.TicketsDatabaseSource
import com.fensanix.framework.frameworkComponent
import com.fensanix.framework.di.HalApi
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.ui.widget.PuffinWidgetUtils
import com.fensanix.puffin.util.filterSupported
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class TicketRefreshWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    init {
        // Member injection runs here, so every lateinit dependency below is set before WorkManager
        // can call doWork.
        appContext.puffinComponent().inject(this)
    }

    private val serviceScope = CoroutineScope(coroutineContext + Job())

    @Inject
    @HalApi
    lateinit var service: TicketsApiService

    @Inject
    lateinit var ticketsDatabase: TicketsDatabaseSource

    @Inject
    lateinit var heartbeatPreferences: HeartbeatPreferences

    @Inject
    lateinit var userRepository: UserRepository

    private fun logoutUser() {
        // Update the app widgets
        PuffinWidgetUtils.updateWidgets(applicationContext)
        // Simulate module logout
        applicationContext.frameworkComponent().uiModules().forEach { it.tearDown() }
    }

    override suspend fun doWork(): Result {
        // The check uses stored tickets, so a user with none stops the refresh without a network
        // call.
        if (!userRepository.isLoggedIn || !ticketsDatabase.userHasTickets()) {
            cancelTicketsRefresh(applicationContext)
            return Result.success()
        }
        when (val response = service.getUserTickets()) {
            is ApiResponse.Success -> {
                // A missing embeds block or ticket list becomes an empty list, which then cancels
                // the schedule below.
                val userTickets = response.data.embeds?.userTickets ?: arrayListOf()
                val supportedTickets = userTickets.filterSupported()
                ticketsDatabase.saveTickets(supportedTickets)
                if (supportedTickets.isEmpty()) {
                    cancelTicketsRefresh(applicationContext)
                }
                // These run on every successful response, including the empty case.
                HeartbeatWorker.scheduleHeartbeatNotification(applicationContext)
                ExpiredTicketWorker.scheduleExpiredTicketNotification(applicationContext)
            }
            is ApiResponse.Error -> {
                // Only an unauthorized response ends the schedule; other errors fall through, and
                // the next periodic run tries again.
                if (response.code == 401) {
                    logoutUser()
                    cancelTicketsRefresh(applicationContext)
                }
            }
        }
        // Every branch reports success, so WorkManager never applies retry backoff.
        return Result.success()
    }

    companion object {
        private const val HEARTBEAT_JOB = "heartbeat-job"
        private const val PERIOD = 12L
        private const val TOLERANCE = 2L

        @JvmStatic
        fun wakeUpAndRefreshTickets(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build()
            // With a 12-hour period and a 15-minute flex, each run falls in the last 15 minutes of
            // its window, about 11h45 to 12h in.
            val request = PeriodicWorkRequest.Builder(
                TicketRefreshWorker::class.java,
                PERIOD, TimeUnit.HOURS, // repeat interval
                15L, TimeUnit.MINUTES // flex interval
            )
                .addTag(HEARTBEAT_JOB)
                .setConstraints(constraints)
                .build()
            // REPLACE cancels existing work under this name, so each call restarts the 12-hour
            // cycle.
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(HEARTBEAT_JOB, ExistingPeriodicWorkPolicy.REPLACE, request)
        }

        @JvmStatic
        fun cancelTicketsRefresh(context: Context) {
            WorkManager.getInstance(context).cancelAllWorkByTag(HEARTBEAT_JOB)
        }
    }
}
