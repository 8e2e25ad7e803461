/*
 * Runs the ticket workers as WorkManager would, building each through the default worker factory
 * with minimal WorkerParameters and calling doWork in a blocking coroutine. Each test first stores
 * a set of tickets through the tickets home. It then checks a worker's result along with what the
 * worker left in the ticket store, the session or the posted notifications. The expiry and
 * heartbeat workers return failure until a test turns their notification preference on.
 */
package com.fensanix.features.notifications

import android.app.Notification
import android.app.NotificationManager
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.fensanix.AppRun
import com.fensanix.features.notifications.api.service.ExpiredTicketWorker
import com.fensanix.features.notifications.api.service.HeartbeatWorker
import com.fensanix.features.notifications.api.service.TicketRefreshWorker
import com.fensanix.features.tickets.TicketScreens.home
import com.fensanix.puffin.di.puffinComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID
import java.util.concurrent.Executors

/** P19-P21: the ticket workers, made by WorkManager's own worker factory as it makes them, for lou's stored tickets. */
@RunWith(RobolectricTestRunner::class)
class TicketWorkersTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun work(worker: Class<out CoroutineWorker>): ListenableWorker.Result {
        val executor = Executors.newSingleThreadExecutor()
        val factory = WorkerFactory.getDefaultWorkerFactory()
        // A fresh id with no input, tags, run attempts or generation. The progress and foreground
        // callbacks throw, so a worker that used either would fail the test.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), factory, { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") })
        // createWorkerWithDefaultFallback builds the worker from its class name through its usual
        // constructor; the cast holds because each class passed in is a CoroutineWorker.
        return runBlocking { (factory.createWorkerWithDefaultFallback(app, worker.name, params) as CoroutineWorker).doWork() }
    }

    /** Lou's tickets, stored as the tickets home loads them: a week ticket ending within the hour, a day ticket, a used single. */
    private fun lousTicketsStored() = home("lou@example.com", "Notify#14")

    /**
     * Reads each posted notification's title from its extras; one without a title gives null.
     */
    private fun notified(): List<String?> = shadowOf(app.getSystemService(NotificationManager::class.java))
        .allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE) }

    @Test
    fun theRefreshStoresTheServersUsableTicketsAndARevokedSessionSignsOut() {
        lousTicketsStored()
        val stored = puffinComponent(app).ticketsDataSource()
        // Keeps one ticket, clears the store and saves that one back, so the refresh has to
        // restore what the server still offers.
        val kept = stored.getTicket("k-1405")!!
        stored.clearTickets()
        stored.saveTickets(listOf(kept))
        assertEquals(ListenableWorker.Result.success(), work(TicketRefreshWorker::class.java))
        // Two ids come back, not all three tickets the home loaded, so the refresh stores only the
        // server's usable tickets.
        assertEquals(setOf("k-1404", "k-1405"), stored.tickets.map { it.id }.toSet())

        val users = puffinComponent(app).userRepository()
        // Removing the user's token on the server revokes the session, so the next refresh is
        // refused.
        AppRun.server.tokens.remove(users.getToken())
        work(TicketRefreshWorker::class.java)
        // After that refusal the user is signed out and the ticket store emptied.
        assertFalse(users.isLoggedIn)
        assertTrue(stored.tickets.isEmpty())
    }

    @Test
    fun aTicketEndingWithinTheHourIsNotifiedOnceWhenExpiryNotificationsAreOn() {
        lousTicketsStored()
        // With expiry notifications off, the worker returns failure and posts nothing.
        assertEquals(ListenableWorker.Result.failure(), work(ExpiredTicketWorker::class.java))
        assertTrue(notified().isEmpty())

        puffinComponent(app).notificationPreferences().ticketExpiryNotificationsEnabled = true
        assertEquals(ListenableWorker.Result.success(), work(ExpiredTicketWorker::class.java))
        // A second run fails, so the ticket ending within the hour is notified only once.
        assertEquals(ListenableWorker.Result.failure(), work(ExpiredTicketWorker::class.java))
        assertEquals(listOf("Ticket expiring"), notified())
    }

    @Test
    fun theHeartbeatNotificationAsksForARefreshWhenItsPreferenceIsOn() {
        lousTicketsStored()
        // With the heartbeat preference off, the worker returns failure.
        assertEquals(ListenableWorker.Result.failure(), work(HeartbeatWorker::class.java))
        puffinComponent(app).notificationPreferences().heartbeatNotificationsEnabled = true
        assertEquals(ListenableWorker.Result.success(), work(HeartbeatWorker::class.java))
        assertEquals(listOf("Refresh your tickets"), notified())
    }
}
