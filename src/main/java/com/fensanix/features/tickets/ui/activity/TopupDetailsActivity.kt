/*
 * onCreate injects the helper and calls load. load hides the content, shows progress and asks
 * TopupsHelper for the product by id, passing the sign-in state and the activity's lifecycleScope
 * so the request stops when the activity is destroyed. A result holding a product fills the screen
 * through populateUi, while a result without one closes the screen. A server error shows a
 * message, and a network error shows a snackbar whose retry calls load again.
 */
package com.fensanix.features.tickets.ui.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.fensanix.features.checkout.ui.activity.CheckoutActivity
import com.fensanix.features.tickets.api.Topup
import com.fensanix.features.tickets.api.helpers.TopupsHelper
import com.fensanix.features.tickets.ui.view.TopupPriceOptionsView
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.asCurrencyUnit
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ActivityTopupDetailsBinding
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.util.PuffinTracker
import javax.inject.Inject

/**
 * The details of one product (topup), loaded by its id, with the button that takes it to the
 * checkout.
 */
class TopupDetailsActivity : BaseActivity() {

    override val binding by ViewBindingPropertyDelegate(this, ActivityTopupDetailsBinding::inflate)

    @Inject lateinit var topupHelper: TopupsHelper

    /**
     * A missing extra becomes an empty id, which is still requested.
     */
    private val topupId: String by lazy { intent.getStringExtra("topup.id").orEmpty() }
    private val fromGift: Boolean by lazy { intent.getBooleanExtra("from_gift", false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before load, which reads the lateinit topupHelper and would throw if it
        // were not yet set.
        puffinComponent().ticketsComponent().inject(this)
        displayUp = true
        load()
    }

    override fun onResume() {
        super.onResume()
        PuffinTracker.currentPage(this)
    }

    private fun load() {
        binding.progressBar.setVisible(true)
        binding.topupContainer.setVisible(false)
        topupHelper.getTopupDetails(
            topupId,
            puffinComponent().userRepository().isLoggedIn,
            lifecycleScope,
            { hal ->
                binding.progressBar.setVisible(false)
                // populateUi returns Unit, so finish only runs when the topups list is missing or
                // empty.
                hal.embeds?.topups?.firstOrNull()?.let { populateUi(it) } ?: finish()
            },
            { message, _ ->
                binding.progressBar.setVisible(false)
                // A null message falls back to the generic server error. The code is ignored, and
                // no retry is offered for this case.
                SnackbarUtils.queueSnackbar(snackbar, message ?: str(R.string.Error_Generic_Server_Error), SnackbarUtils.Style.Error)
            },
            {
                binding.progressBar.setVisible(false)
                // Retry reruns load, which shows the progress again and hides the content.
                SnackbarUtils.queueSnackbar(
                    snackbar, str(R.string.generic_network_error), str(R.string.common_retry), { load() }, SnackbarUtils.Style.Error
                )
            }
        )
    }

    private fun populateUi(topup: Topup) {
        title = topup.title
        binding.topupContainer.setVisible(true)
        binding.topupTitle.text = topup.title
        binding.topupPrice.text = topup.price.asCurrencyUnit()

        binding.description.text = topup.description ?: ""
        // Null text becomes an empty string. The row also hides for blank text, so a description
        // of only spaces is not shown.
        binding.descriptionGroup.setVisible(!topup.description.isNullOrBlank())

        binding.entitlement.text = topup.entitlement ?: ""
        binding.entitlementGroup.setVisible(!topup.entitlement.isNullOrBlank())

        // Names are joined with a comma and a space, so "First" and "Standard" give "First,
        // Standard". No classes give an empty, hidden row.
        val classes = topup.embeds.classes.joinToString { it.name }
        binding.className.text = classes
        binding.classGroup.setVisible(classes.isNotBlank())

        val schedule = topup.embeds.schedule?.description
        binding.scheduleName.text = schedule ?: ""
        binding.scheduleGroup.setVisible(!schedule.isNullOrBlank())

        binding.quantityName.text = topup.quantity.toString()
        // A quantity of 1 hides the row, and 2 or more shows it.
        binding.quantityGroup.setVisible(topup.quantity > 1)

        binding.expiryName.text = topup.activationExpiry ?: ""
        binding.expiryGroup.setVisible(!topup.activationExpiry.isNullOrBlank())

        val coverage = topup.embeds.coverage
        binding.coverageName.text = coverage.name
        // Only the link's visibility depends on the name; the click listener is set either way.
        binding.coverageLink.setVisible(coverage.name.isNotBlank())
        binding.coverageLink.setOnClickListener {
            startActivity(puffinComponent().ticketsUiModule().createCoverageMapIntent(this, coverage))
        }

        binding.pricingOptions.topup = topup

        // The chosen plan goes to the checkout by its index among the product's plans; -1 is a one-off purchase.
        binding.proceed.setOnClickListener {
            // Any selected option other than a subscription gives a null plan. With plans [A, B]
            // and B selected, the index sent is 1.
            val plan = (binding.pricingOptions.selectedItem as? TopupPriceOptionsView.PricingOption.Subscription)?.plan
            startActivity(puffinComponent().checkoutUiModule().createCheckoutIntent(this, topup, fromGift)
                .putExtra(CheckoutActivity.KEY_SELECTED_PLAN, topup.links.subscriptionPlans.indexOf(plan)))
        }
    }
}
