/*
 * Hosts the subscriptions screen. Dagger injects the view-model factory, which builds
 * SubscriptionsViewModel with the intent extras, and bindVm turns the view model's action flow
 * into UI feedback. Each action first dismisses any progress dialog. A cancel request then shows a
 * new dialog, a finished cancel queues a success snackbar, and an API error shows its own
 * snackbar.
 */
package com.fensanix.features.subscriptions.ui.activity

import android.content.Context
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.features.subscriptions.ui.viewmodel.SubscriptionsViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.showSnackbar
import com.fensanix.framework.view.CustomProgressDialog
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ActivitySubscriptionsBinding
import com.fensanix.puffin.di.puffinComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SubscriptionsActivity : BaseActivity() {
    override val injector: (Context) -> Unit =
        { puffinComponent(this).subscriptionsComponent().inject(this) }

    @Inject
    internal lateinit var viewModelFactory: SubscriptionsViewModel.Factory

    override val binding: ActivitySubscriptionsBinding by ViewBindingPropertyDelegate(
        this, ActivitySubscriptionsBinding::inflate)

    private val viewModel: SubscriptionsViewModel by viewModels()

    /**
     * Reads the lateinit viewModelFactory, so calling this before injection throws.
     */
    override val vmFactory: () -> StateViewModelFactory<SubscriptionsViewModel> =
        { StateViewModelFactory(viewModelFactory, this, intent.extras) }

    // Replacing the dialog dismisses the one currently shown
    private var progress: CustomProgressDialog? = null
        set(d) { field?.dismiss(); field = d }

    override fun bindUi() {
        displayUp = true
    }

    override fun bindVm() {
        // Collection stops when the activity drops below RESUMED and starts again on resume, so no
        // dialog or snackbar is shown while paused.
        viewModel.action
            .flowWithLifecycle(this@SubscriptionsActivity.lifecycle, Lifecycle.State.RESUMED)
            .onEach { v ->
                progress = null
                // Progress is already cleared, so NoOp changes nothing. Only CancelSubscription
                // leaves a dialog on screen, and it stays until the next action arrives. A null
                // ApiError error shows nothing.
                when(v) {
                    is SubscriptionsViewModel.ViewAction.NoOp -> progress = null
                    is SubscriptionsViewModel.ViewAction.CancelSubscription -> {
                        progress = CustomProgressDialog(this, str(R.string.subscriptions_cancelling))
                        progress!!.show()
                    }
                    is SubscriptionsViewModel.ViewAction.SubscriptionCancelled -> SnackbarUtils.queueSnackbar(snackbar, str(
                        R.string.subscriptions_cancelled_success), SnackbarUtils.Style.Success)
                    is SubscriptionsViewModel.ViewAction.ApiError -> v.error?.showSnackbar(this)
                }
            }
            .launchIn(lifecycleScope)
    }
}
