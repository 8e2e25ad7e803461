/*
 * Shows an operator's banner, description, contact details and opening hours from an Operator
 * passed in the launch extras. bindArguments reads the extras and must run before bindUi, because
 * bindUi reads the lateinit operator and the titleSet flag. The banner loads asynchronously
 * through Picasso, and its callback swaps the progress view for the image. Each optional field is
 * shown only when it is non-empty.
 */
package com.fensanix.features.tickets.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.fensanix.api.model.Operator
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.setVisible
import com.fensanix.puffin.databinding.ActivityOperatorDetailsBinding
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class OperatorDetailsActivity : BaseActivity() {

	companion object {
		const val EXTRA_OPERATOR = "extra.operator"
	}

	override val binding: ActivityOperatorDetailsBinding by ViewBindingPropertyDelegate(this, ActivityOperatorDetailsBinding::inflate)

	private lateinit var operator: Operator
	/**
	 * Set when the caller supplies a "title" extra, so bindUi keeps that title instead of using
	 * operator.name.
	 */
	private var titleSet = false


	override fun bindArguments(args: Bundle?) {
		// Without the operator extra the activity finishes and operator stays unset.
		if (args == null || !args.containsKey(EXTRA_OPERATOR)) {
			finish()
			return
		}

		operator = args.getParcelable(EXTRA_OPERATOR)!!
		if (args.containsKey("title")) {
			title = args.getString("title")
			titleSet = true
		}
	}

	override fun bindUi() {

		displayUp = true

		binding.progress.setVisible(true)
		// The banner stays hidden and the progress view stays shown until Picasso reports success
		// or error, or until the no-logo branch below.
		binding.operatorBanner.visibility = View.INVISIBLE

		if (operator.logo.isNotEmpty()) {
			Picasso.with(this).load(operator.logo).into(binding.operatorBanner, object : Callback {
				override fun onSuccess() {
					binding.progress.setVisible(false)
					binding.operatorBanner.setVisible(true)
				}

				override fun onError() {
					binding.progress.setVisible(false)
					binding.operatorBanner.setVisible(false)
				}
			})
		} else {
			binding.progress.setVisible(false)
			binding.operatorBanner.setVisible(false)
		}

		if (!titleSet) {
			title = operator.name
		}

		// When the blurb is empty, the description view is left in its layout state.
		if (operator.blurb.isNotEmpty()) {
			binding.operatorDescription.setVisible(true)
			binding.operatorDescription.text = operator.blurb
		}

		var contactVisible = false

		if (operator.phoneNumber.isNotEmpty()) {
			contactVisible = true
			binding.contactNumberContainer.setVisible(true)
			binding.contactNumberTitle.text = operator.phoneNumber
			binding.contactNumberContainer.setOnClickListener {
				val intent = Intent(Intent.ACTION_DIAL)
				intent.data = Uri.parse("tel:" + operator.phoneNumber.replace("[^0-9]", ""))
				startActivity(intent)
			}
		}

		if (operator.email.isNotEmpty()) {
			contactVisible = true
			binding.contactEmailContainer.setVisible(true)
			binding.contactEmailTitle.text = operator.email
			binding.contactEmailContainer.setOnClickListener {
				val intent = Intent(Intent.ACTION_SENDTO)
				intent.data = Uri.parse("mailto:")
				// SENDTO with a bare "mailto:" URI limits handlers to mail apps, and the recipient
				// goes in EXTRA_EMAIL as an array.
				intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(operator.email))
				startActivity(intent)
			}
		}

		if (operator.address.isNotEmpty()) {
			contactVisible = true
			binding.contactAddressContainer.setVisible(true)
			binding.contactAddressTitle.text = operator.address
		}

		var openTimesVisible = false
		if (operator.openTimes.isNotEmpty()) {
			openTimesVisible = true
			binding.openhoursContainer.setVisible(true)
			binding.openhoursTitle.text = operator.openTimes
		}

		// If any contact field or the opening hours is non-empty, the header and container are
		// shown; for example, with only openTimes set, both are visible.
		binding.sectionTitle.setVisible(openTimesVisible || contactVisible)
		binding.contactContainer.setVisible(openTimesVisible || contactVisible)
	}
}
