/*
 * Screen for entering a new card. The save button stays disabled until the card form reports valid
 * input. A tap sends the form's params to CardViewModel. The fragment then reacts to two streams
 * from that view model: effects show the saving dialog and error snackbars, and the state, once it
 * becomes NewCard, ends the flow. The view model is scoped to the activity, so other fragments of
 * that activity can share it.
 */
package com.fensanix.features.cards.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.fensanix.features.cards.ui.activity.CardActivity
import com.fensanix.features.cards.ui.viewmodel.CardViewModel
import com.fensanix.features.checkout.ui.activity.DeclineReasonsActivity
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.view.CustomProgressDialog
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ActivityAddCardBinding
import com.fensanix.puffin.di.puffinComponent
import com.google.android.material.snackbar.Snackbar
import com.stripe.android.exception.CardException
import javax.inject.Inject

/**
 * Takes a new card's details and saves it through the billing service. Opened from the checkout
 * (with CardActivity.ACTION_NEW_CARD), the saved card is handed back as the result "saved_card";
 * opened from the card list, it returns to the list.
 */
class AddCardFragment : BaseFragment() {

    /**
     * Set through injector. The field is lateinit, so reading viewModel before injection throws.
     */
    @Inject
    internal lateinit var viewModelFactory: CardViewModel.Factory
    /**
     * Created on first access in the activity's store, so it survives this fragment's view being
     * rebuilt.
     */
    private val viewModel: CardViewModel by activityViewModels {
        StateViewModelFactory(viewModelFactory, this)
    }
    override val binding: ActivityAddCardBinding by FragmentViewBindingPropertyDelegate(this, ActivityAddCardBinding::inflate)
    override val injector: (Context) -> Unit = { it.puffinComponent().cardsComponent().inject(this) }

    /**
     * Lazy because requireContext needs an attached fragment. The same dialog is shown and
     * dismissed on every attempt.
     */
    private val savingIndicator by lazy {
        CustomProgressDialog(requireContext(), str(R.string.activity_add_card_message_saving))
    }

    override fun bindUi() {
        requireActivity().title = str(R.string.payment_method_add_card)

        binding.saveCardButton.isEnabled = false
        binding.cardFormView.setCardValidCallback { valid, _ ->
            binding.saveCardButton.isEnabled = valid
        }

        binding.saveCardButton.setOnClickListener {
            // cardParams can still be null while the button is enabled. Then only a validation
            // snackbar appears and nothing is sent.
            val params = binding.cardFormView.cardParams
            if (params == null) {
                SnackbarUtils.queueSnackbar(
                    snackbar,
                    str(R.string.activity_add_card_error_validation),
                    SnackbarUtils.Style.Error
                )
                return@setOnClickListener
            }
            viewModel.doNewCard(params)
        }

        viewModel.effects.observe(viewLifecycleOwner) { effect ->
            when (effect) {
                is CardViewModel.ViewEffect.AddingCard -> savingIndicator.show()
                is CardViewModel.ViewEffect.ActionError -> {
                    savingIndicator.dismiss()
                    // Falls back to the generic server message when the throwable carries none.
                    val message = effect.throwable.message ?: str(R.string.Error_Generic_Server_Error)
                    // A card the billing service refuses offers the reasons a card is declined.
                    val code = (effect.throwable as? CardException)?.code
                    // Only a CardException with a non-null code gets the indefinite snackbar whose
                    // button passes that code on. Any other error shows a plain error snackbar.
                    if (code != null) {
                        SnackbarUtils.queueSnackbar(snackbar, message, str(R.string.declined_error_snack_button), {
                            startActivity(DeclineReasonsActivity.getIntent(requireContext(), code, addCardError = true))
                        }, SnackbarUtils.Style.Error, Snackbar.LENGTH_INDEFINITE)
                    } else {
                        SnackbarUtils.queueSnackbar(snackbar, message, SnackbarUtils.Style.Error)
                    }
                }
                else -> Unit
            }
        }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state is CardViewModel.ViewState.NewCard) {
                // Dismissed first so the dialog does not outlive the screen it belongs to.
                savingIndicator.dismiss()
                val activity = requireActivity()
                // Only the presence of the key is checked, not its value. An intent carrying
                // ACTION_NEW_CARD set to false still takes the result path.
                if (activity.intent?.extras?.containsKey(CardActivity.ACTION_NEW_CARD) == true) {
                    // The key "saved_card" must match the one SelectCardDialogFragment reads from
                    // the result.
                    activity.setResult(Activity.RESULT_OK, Intent().putExtra("saved_card", state.card))
                    activity.finish()
                } else {
                    findNavController().popBackStack()
                }
            }
        }
    }
}
