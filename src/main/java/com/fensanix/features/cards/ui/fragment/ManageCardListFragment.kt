/*
 * Shows the user's saved payment cards in a list, lets them pick a default card or delete one, and
 * opens the add-card screen. bindUi wires the adapter callbacks and registers three groups of
 * views with a ViewStateDelegate, starting in the loading state. bindVm then observes the shared
 * CardViewModel, turning its states into list contents and the visible view group, and its one-off
 * effects into a progress dialog and snackbars. The default card id lives in default shared
 * preferences under DEFAULT_CARD and is read again whenever cards load or Google Pay readiness is
 * reported.
 */
package com.fensanix.features.cards.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.config.api.ConfigTokenKey
import com.fensanix.features.cards.ui.adapter.CardListAdapter
import com.fensanix.features.cards.ui.viewmodel.CardViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewStateDelegate
import com.fensanix.framework.view.CustomProgressDialog
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ActivityManageCardsBinding
import com.fensanix.puffin.di.PuffinConstants
import com.fensanix.puffin.di.puffinComponent
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import javax.inject.Inject

class ManageCardListFragment: BaseFragment() {

    companion object {
        /**
         * Preference key for the default card id, shared by the default callback, the loaded-cards
         * handler and the Google Pay readiness callback.
         */
        const val DEFAULT_CARD = "default_card"
    }

    /**
     * Created on the first DeletingCard effect and reused afterwards; every effect dismisses it
     * before it is handled.
     */
    private var deletingIndicator: CustomProgressDialog? = null

    private var googlePayLauncher: GooglePayPaymentMethodLauncher? = null

    @Inject
    internal lateinit var viewModelFactory: CardViewModel.Factory
    /**
     * Activity-scoped, so other fragments in the same activity see the same state, which is how a
     * NewCard state can arrive here and trigger a reload.
     */
    private val viewModel: CardViewModel by activityViewModels {
        StateViewModelFactory(viewModelFactory, this)
    }
    override val binding: ActivityManageCardsBinding by FragmentViewBindingPropertyDelegate(this, ActivityManageCardsBinding::inflate)
    /**
     * Fills viewModelFactory; viewModel must not be read before this has run, because its factory
     * lambda reads that lateinit field and would throw.
     */
    override val injector: (Context) -> Unit = { it.puffinComponent().cardsComponent().inject(this) }

    private val prefs by lazy { PreferenceManager.getDefaultSharedPreferences(requireContext()) }

    private val viewDelegate by lazy { ViewStateDelegate(requireContext()) }

    private var adapter = CardListAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The launcher is built before the base onViewCreated runs. Its ready callback later
        // writes to the adapter and view delegate.
        loadGooglePay()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewDelegate.disconnect()
    }

    override fun bindUi() {
        val navController: NavController = (
            baseActivity.supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            )
            .navController

        val toolbarTitle: String = str(R.string.payment_method_settings_title)
        requireActivity().title = toolbarTitle

        adapter.setDefaultCallback { card ->
            // Set as default
            prefs.edit().putString(DEFAULT_CARD, card.id).apply()
            adapter.setDefaultCard(card.id)
        }
        // Removal happens only after the user confirms. The view model then reports progress and
        // the result through effects.
        adapter.setDeleteCallback { card ->
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.Card_delete_title)
                .setPositiveButton(R.string.Card_delete_ok) { _, _ ->
                    viewModel.removeCard(card)
                }
                .setNegativeButton(R.string.generic_cancel, null)
                .show()
        }
        // A missing preference reads as an empty id.
        val defaultId = prefs.getString(DEFAULT_CARD, "")
        adapter.setDefaultCard(defaultId ?: "")
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        // View states: 1 = list shown, 6 = empty, 4 = loading
        viewDelegate.addViewStateViewsWithQuery(
            1,
            arrayListOf(
                binding.recycler,
                binding.addCard
            ))
        viewDelegate.addViewStateViewsWithQuery(
            6,
            arrayListOf(
                binding.emptyView,
                binding.addCard
            ))
        viewDelegate.addViewStateViewsWithQuery(
            4,
            arrayListOf(binding.progressBar))
        binding.addCard.setOnClickListener {
            navController.navigate(R.id.action_manageCardListFragment_to_addCardFragment)
        }
        // Loading stays visible until the view model reports Cards or the Google Pay callback
        // recomputes the state.
        viewDelegate.setState(4)
    }

    override fun bindVm() {
        (baseActivity.supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController

        // Called before the observers are attached.
        viewModel.init()
        viewModel.effects.observe(viewLifecycleOwner) { effect ->
            deletingIndicator?.dismiss()
            when (effect) {
                is CardViewModel.ViewEffect.DeletingCard -> {
                    // The elvis keeps one dialog for the fragment's lifetime instead of stacking a
                    // new one on each delete.
                    deletingIndicator = deletingIndicator
                        ?: CustomProgressDialog(requireContext(), str(R.string.activity_basket_dialog_deleting_card))
                    deletingIndicator?.show()
                }
                is CardViewModel.ViewEffect.ActionError -> {
                    deletingIndicator?.dismiss()
                    // A throwable without a message falls back to the generic server error text.
                    SnackbarUtils.queueSnackbar(
                        snackbar,
                        effect.throwable.message ?: str(R.string.Error_Generic_Server_Error),
                        SnackbarUtils.Style.Error
                    )
                }
                is CardViewModel.ViewEffect.CardDeleted -> {
                    deletingIndicator?.dismiss()
                    SnackbarUtils.queueSnackbar(
                        snackbar,
                        str(R.string.activity_basket_success_deleting_card),
                        SnackbarUtils.Style.Success
                    )
                }
                else -> Unit
            }
        }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CardViewModel.ViewState.Loading -> viewDelegate.setState(4)
                is CardViewModel.ViewState.NewCard -> viewModel.reload()
                is CardViewModel.ViewState.Cards -> {
                    deletingIndicator?.dismiss()
                    adapter.setItems(state.cards)
                    var defaultCard = prefs.getString(DEFAULT_CARD, "")
                    // Example: stored "abc", loaded ids ["x","y"]. No match, the list is not empty
                    // and the stored value is not "google-pay", so "x" becomes the adapter's
                    // default. The preference still holds "abc".
                    val exists = state.cards.find { card -> card.id == defaultCard } != null
                    if (!exists && state.cards.isNotEmpty() && defaultCard != "google-pay") {
                        defaultCard = state.cards.first().id
                        adapter.setDefaultCard(defaultCard)
                    }
                    // With no cards the empty view and add button show; otherwise the list and add
                    // button show.
                    viewDelegate.setState(if (adapter.itemCount == 0) 6 else 1)
                }
                else -> Unit
            }
        }
    }

    private fun loadGooglePay() {
        // The environment depends only on whether the configured key contains "test_".
        val env = if (PuffinConstants.stripe.contains("test_")) {
            GooglePayEnvironment.Test
        } else {
            GooglePayEnvironment.Production
        }
        // A missing token gives an empty merchant name. A non-string value makes the cast throw.
        val merchantName = puffinComponent().config().tokens()[ConfigTokenKey.merchantName] as String? ?: ""
        googlePayLauncher = GooglePayPaymentMethodLauncher(
            fragment = this,
            config = GooglePayPaymentMethodLauncher.Config(
                environment = env,
                merchantCountryCode = "GB",
                merchantName = merchantName
            ),
            readyCallback = { ready -> googlePayReadyCallback(ready) },
            resultCallback = { }
        )
    }

    private fun googlePayReadyCallback(ready: Boolean) {
        adapter.setHasGooglePay(ready)
        // A stored preference wins. The adapter's current default is used only when nothing is
        // stored, and again if the read yields null.
        val defaultCard = prefs.getString(DEFAULT_CARD, adapter.getDefaultCard())
        adapter.setDefaultCard(defaultCard ?: adapter.getDefaultCard())
        // The visible state is recomputed from the item count alone, so this can replace the
        // loading state.
        viewDelegate.setState(if (adapter.itemCount == 0) 6 else 1)
    }
}
