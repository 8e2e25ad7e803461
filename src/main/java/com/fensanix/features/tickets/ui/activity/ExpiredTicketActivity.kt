/*
 * Shows the expired-ticket screen and sends the user on to the ticketing screen (view-tickets
 * button or back) or the top-ups screen (buy button). It finishes itself after starting either
 * one.
 */
package com.fensanix.features.tickets.ui.activity

import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.puffin.databinding.ActivityExpiredTicketBinding
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.ui.widget.PuffinWidgetUtils
import com.fensanix.puffin.util.PuffinTracker

class ExpiredTicketActivity : BaseActivity() {

  init {
    // This is set in the initializer, so it is already in place at construction, before any
    // lifecycle callback runs.
    suppressNfc = true
  }

  override val binding: ActivityExpiredTicketBinding by ViewBindingPropertyDelegate(this, ActivityExpiredTicketBinding::inflate)

  override fun bindUi() {
    displayUp = true

    PuffinWidgetUtils.updateWidgets(this)

    binding.viewTickets.setOnClickListener {
      loadViewTicketsActivity()
    }

    binding.ticketBuy.setOnClickListener {
      val intent = puffinComponent().ticketsUiModule().createTopupsIntent(this)
      startActivity(intent)
      finish()
    }
  }

  override fun onResume() {
    super.onResume()
    PuffinTracker.currentPage(this)
  }

  override fun onBackPressed() {
    super.onBackPressed()
    // After the default back handling, the ticketing screen is still started in place of this one.
    loadViewTicketsActivity()
  }

  private fun loadViewTicketsActivity() {
    startActivity(puffinComponent().ticketsUiModule().createTicketingIntent(this))
    finish()
  }
}
