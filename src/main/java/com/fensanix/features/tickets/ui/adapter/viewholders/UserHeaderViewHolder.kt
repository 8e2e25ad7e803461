/*
 * Shows the header row of the ticket list. It switches between a logged-out panel with a login
 * button and a logged-in panel, based on the user repository's state when bind runs.
 */
package com.fensanix.features.tickets.ui.adapter.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.framework.util.bolden
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ListUserBinding
import com.fensanix.puffin.util.PuffinTracker
import com.fensanix.user.di.userComponent

class UserHeaderViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {

	private val binding = ListUserBinding.bind(itemView)

	private val noUserContainer = binding.noUser
	private val loginButton = binding.buttonExistingUser
	private val userLoggedInContainer = binding.userLoggedIn

	fun bind(){
		val loggedIn = itemView.context.userComponent().userRepository().isLoggedIn

		binding.noTickets.text = str( R.string.ticket_no_ticket ).bolden(
			str( R.string.ticket_no_dont_forget )
		)

		// Login state is read only when bind runs, so the row changes after login or logout only
		// when it is bound again.
		if(loggedIn){
			noUserContainer.setVisible(false)
			userLoggedInContainer.setVisible(true)
		}else{
			noUserContainer.setVisible(true)
			userLoggedInContainer.setVisible(false)
			// The listener is attached only while logged out. It records the tap and then starts
			// the login screen.
			loginButton.setOnClickListener { view ->
				PuffinTracker.loginFromReference(view.context)
				(view.context.userComponent().loginUiModule())
					.createLoginIntent(view.context, true)
					.also(view.context::startActivity)
			}
		}
	}
}
