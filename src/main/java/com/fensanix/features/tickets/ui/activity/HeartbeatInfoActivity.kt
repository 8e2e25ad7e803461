/*
 * Shows the heartbeat status screen: when tickets were last refreshed, the longest allowed gap
 * before a refresh, and a good or bad connection indicator, plus a button to force a refresh.
 * bindUi draws all of this from the injected preferences and repository, and it runs again on
 * every resume and after each refresh attempt. A refresh fetches the user's tickets. On success it
 * records the refresh time, resets the database-cleared flag, stores the tickets, redraws and
 * reschedules both notification workers. On failure it redraws and queues an error snackbar.
 */
package com.fensanix.features.tickets.ui.activity

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.preference.HeartbeatPreferences
import com.fensanix.api.repository.HeartbeatRepository
import com.fensanix.features.notifications.api.service.ExpiredTicketWorker
import com.fensanix.features.notifications.api.service.HeartbeatWorker
import com.fensanix.features.tickets.api.UserTicket
import com.fensanix.features.tickets.api.helpers.TicketsApiService
import com.fensanix.features.tickets.api.source.TicketsDatabaseSource
import com.fensanix.features.tickets.ui.view.helper.HeartbeatViewHelper
import com.fensanix.framework.di.HalApi
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.asTimeString
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.setImageResource
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ActivityHeartbeatAboutBinding
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.util.PuffinTracker
import org.joda.time.DateTime
import org.joda.time.Seconds
import javax.inject.Inject

class HeartbeatInfoActivity : BaseActivity() {

  @Inject internal lateinit var heartbeatPreferences: HeartbeatPreferences
  @Inject internal lateinit var heartbeatRepository: HeartbeatRepository
  @Inject internal lateinit var ticketsDatabase: TicketsDatabaseSource
  @Inject @HalApi internal lateinit var ticketsService: TicketsApiService

  /**
   * The injected fields above can only be used once this has run against the tickets component.
   */
  override val injector: (Context) -> Unit = {
    puffinComponent().ticketsComponent().inject(this)
  }

  override val binding: ActivityHeartbeatAboutBinding by ViewBindingPropertyDelegate(this, ActivityHeartbeatAboutBinding::inflate)

  override fun bindUi() {
    displayUp = true

    // The title changes only when a refresh date has been recorded; otherwise it keeps its current
    // text.
    heartbeatPreferences.getLastRefreshDate()?.let {
      binding.heartbeatTitle.text = HeartbeatViewHelper.heartbeatLastConnectedText(it)
    }

    binding.heartbeatText.text = str(R.string.heartbeat_label, Seconds.seconds(heartbeatRepository.MAXIMUM_SECONDS_BEFORE_REFRESH).asTimeString())

    // Any one of the three checks is enough to show the error icon and colour. The connection
    // shows as good only when all three are false.
    if (heartbeatRepository.hasClockSetBack() || heartbeatRepository.disableTravel() || heartbeatRepository.warnUser()) {
      binding.heartbeatStatusIcon.setImageResource(R.drawable.ic_connection_bad, resolveColor(R.attr.error_primary, this))
      binding.heartbeatStatusIcon.contentDescription = str(R.string.content_description_heartbeat_connection_unavailable)
      binding.heartbeatTitle.setTextColor(resolveColor(R.attr.error_primary, this))
    } else {
      binding.heartbeatStatusIcon.setImageResource(R.drawable.ic_connection_good, resolveColor(R.attr.success_primary, this))
      binding.heartbeatStatusIcon.contentDescription = str(R.string.content_description_heartbeat_connection_ok)
      binding.heartbeatTitle.setTextColor(resolveColor(R.attr.text_base1_primary, this))
    }

    binding.refreshHeartbeatButton.setOnClickListener {
      PuffinTracker.tappedHeartbeatRefresh(this)
      // The button stays hidden while the request runs so it can't be tapped twice;
      // refreshHeartbeat shows it again when a response arrives.
      binding.refreshHeartbeatButton.setVisible(false)
      binding.heartbeatProgressBar.setVisible(true)
      refreshHeartbeat()
    }
    binding.heartbeatProgressBar.setVisible(false)
  }

  override fun onResume() {
    super.onResume()
    bindUi()
  }

  private fun refreshHeartbeat() {
    // launchWhenResumed suspends the block while the activity is not resumed, so the view updates
    // below happen only in the foreground.
    lifecycleScope.launchWhenResumed {
      val response = ticketsService.getUserTickets()
      // The spinner and button are restored before the response type is checked, so every branch
      // leaves the button usable again.
      binding.heartbeatProgressBar.setVisible(false)
      binding.refreshHeartbeatButton.setVisible(true)
      when (response) {
        is ApiResponse.Success -> {
          heartbeatPreferences.recordRefreshDate(DateTime())
          heartbeatPreferences.setDatabaseCleared(false)
          // A missing embeds object or ticket list is saved as an empty list rather than skipped.
          val responseTickets = response.data.embeds?.userTickets ?: arrayListOf<UserTicket>()
          ticketsDatabase.saveTickets(responseTickets)
          // Update result on the screen
          bindUi()

          // Both notification workers are rescheduled only after a successful refresh.
          HeartbeatWorker.scheduleHeartbeatNotification(this@HeartbeatInfoActivity)
          ExpiredTicketWorker.scheduleExpiredTicketNotification(this@HeartbeatInfoActivity)
        }
        is ApiResponse.NetworkError -> {
          // Update result on the screen
          bindUi()
          SnackbarUtils.queueSnackbar(snackbar, str(R.string.generic_network_error), SnackbarUtils.Style.Error)
        }
        is ApiResponse.Error -> {
          // Update result on the screen
          bindUi()
          // The server's own error message is shown when it has one; otherwise a generic server
          // error is shown.
          SnackbarUtils.queueSnackbar(snackbar, response.error ?: str(R.string.Error_Generic_Server_Error), SnackbarUtils.Style.Error)
        }
      }
    }
  }
}
