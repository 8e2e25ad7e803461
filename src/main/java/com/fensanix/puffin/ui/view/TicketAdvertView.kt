/*
 * Shows a tappable ticket banner whose wording depends on the signed-in user's tickets. On
 * construction the view injects its user repository and tickets database, picks an advert type
 * from them and renders the prompt. A tap logs a tracking event and starts the ticketing screen
 * from the tickets UI module. The type is chosen only during init, so the text reflects the
 * tickets present when the view was created.
 */
package com.fensanix.puffin.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.fensanix.api.repository.UserRepository
import com.fensanix.features.tickets.api.source.TicketsDatabaseSource
import com.fensanix.features.tickets.di.TicketsUiModule
import com.fensanix.framework.frameworkComponent
import com.fensanix.framework.util.bolden
import com.fensanix.framework.util.resolveInt
import com.fensanix.framework.util.setImageResource
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.AdvertTicketBinding
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.util.PuffinTracker

import javax.inject.Inject

class TicketAdvertView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : RelativeLayout(context, attrs, defStyleAttr) {

    @Inject
    internal lateinit var ticketsDb: TicketsDatabaseSource
    @Inject
    internal lateinit var userRepo: UserRepository

    private val binding = AdvertTicketBinding.inflate(LayoutInflater.from(context), this, true)
    private var type = AdvertType.Generic

    init {
        // Injection must come before populate, because populate reads both lateinit fields and
        // would fail on an uninitialized one.
        puffinComponent(context).inject(this)
        populate()
    }

    private fun populate() {
        type = AdvertType.Generic
        // Signed-out users always get Generic without the database being read. For signed-in
        // users, any activated ticket wins over inactive ones, and an empty list falls back to
        // Generic.
        if (userRepo.isLoggedIn) {
            val userTickets = ticketsDb.tickets
            type = if (userTickets.any { it.isActivated }) {
                AdvertType.ActiveTickets
            } else if (userTickets.isNotEmpty()) {
                AdvertType.InactiveTicket
            } else {
                AdvertType.Generic
            }
        }
        renderAdvert()
    }

    private fun renderAdvert() {
        binding.ticketIcon.setImageResource(R.drawable.ic_nav_tickets, R.attr.text_accent_primary.resolveInt(context))
        binding.proceed.setImageResource(R.drawable.ic_chevron_right, R.attr.text_accent_primary.resolveInt(context))
        binding.ticketPrompt.text = when (type) {
            AdvertType.ActiveTickets -> str(R.string.advert_ready_view_tickets).bolden(str(R.string.advert_bold_ready))
            AdvertType.InactiveTicket -> str(R.string.advert_have_inactive_ticket).bolden(str(R.string.advert_bold_ready))
            AdvertType.Generic -> str(R.string.advert_need_ticket).bolden(str(R.string.advert_bold_need))
        }
        binding.root.setOnClickListener {
            PuffinTracker.tappedTicketAdvert(context)
            // Takes the first registered UI module that is a TicketsUiModule. If there is none, or
            // it yields no intent, the tap only records the tracking event.
            frameworkComponent(context).uiModules().find { it is TicketsUiModule }?.let {
                val intent = (it as TicketsUiModule).createTicketingIntent(context)
                intent?.let { context.startActivity(intent) }
            }
        }
    }

    enum class AdvertType {
        ActiveTickets,
        InactiveTicket,
        Generic
    }
}
