/*
 * Bottom sheet that shows payment options and reports the one tapped. newInstance sets the cards,
 * the Google Pay flag and the callback. The cards and the flag go into the instance state and are
 * restored in onCreate. onCreateView builds one row per option that has not expired, with Google
 * Pay first when it is available. Adding a card starts the card screen from the hosting activity
 * with ACTION_NEW_CARD. A card returned through onActivityResult is chosen straight away.
 */
package com.fensanix.features.checkout.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fensanix.api.Links
import com.fensanix.features.cards.api.PaymentMethodCard
import com.fensanix.features.cards.ui.activity.CardActivity
import com.fensanix.features.checkout.api.CardType
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentSelectCardBinding
import com.fensanix.puffin.databinding.ListSelectCardBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A sheet listing the saved cards (and Google Pay when it is ready) to pay with; the chosen card
 * goes to the callback. Adding a card opens the card screen, whose result the checkout hands back
 * here.
 */
class SelectCardDialogFragment : BottomSheetDialogFragment() {

    private var cards: List<PaymentMethodCard> = emptyList()
    private var googlePayAvailable = false
    /**
     * Not saved in the instance state. A restored sheet needs setCardSelected again before a tap
     * does anything.
     */
    private var cardSelected: (PaymentMethodCard) -> Unit = {}

    /**
     * Set only between onCreateView and onDestroyView, so the binding is not held past the view's
     * life.
     */
    private var _binding: FragmentSelectCardBinding? = null

    fun setCardSelected(callback: (PaymentMethodCard) -> Unit) {
        cardSelected = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // A bundle without the key gives an empty list, so the sheet can still open with no
            // saved-card rows.
            cards = it.getParcelableArrayList<PaymentMethodCard>(KEY_CARDS) ?: emptyList()
            googlePayAvailable = it.getBoolean(KEY_GOOGLE_PAY)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copied into an ArrayList because the bundle method takes that type.
        outState.putParcelableArrayList(KEY_CARDS, ArrayList(cards))
        outState.putBoolean(KEY_GOOGLE_PAY, googlePayAvailable)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSelectCardBinding.inflate(inflater, container, false)
        _binding = binding
        binding.selectTitle.text = str(R.string.payment_method_sheet_title)

        // Google Pay comes first. With it on and cards A (expired) and B, the rows are Google Pay,
        // then B.
        val options = (if (googlePayAvailable) listOf(GOOGLE_PAY_CARD) else emptyList()) + cards
        // Expired cards are left out here, while CardListAdapter shows them. GOOGLE_PAY_CARD
        // overrides isExpired, so this filter never drops it.
        options.filter { !it.isExpired }.forEach { card ->
            val row = ListSelectCardBinding.inflate(inflater, binding.cardsContainer, false)
            row.cardIcon.setImageResource(card.brand.drawable)
            row.cardDetails.text = card.getDisplayString(requireContext())
            row.statusBubble.visibility = View.GONE
            row.root.setOnClickListener {
                cardSelected(card)
                // The callback runs before dismiss, while the sheet is still attached.
                dismiss()
            }
            binding.cardsContainer.addView(row.root)
        }

        binding.addCard.setOnClickListener {
            val intent = Intent(requireContext(), CardActivity::class.java).apply {
                putExtra(CardActivity.ACTION_NEW_CARD, true)
            }
            // Started from the activity, so this fragment's onActivityResult only sees the result
            // if the activity forwards it with the same request code.
            requireActivity().startActivityForResult(intent, REQUEST_ADD_CARD)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The checkout passes on the card screen's result; a saved card is chosen at once.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or other result is ignored, and the sheet stays open.
        if (requestCode == REQUEST_ADD_CARD && resultCode == Activity.RESULT_OK) {
            // Reads the key AddCardFragment writes. If the result holds no card, nothing happens.
            data?.extras?.getParcelable<PaymentMethodCard>("saved_card")?.let {
                cardSelected(it)
                dismiss()
            }
        }
    }

    companion object {
        private const val KEY_CARDS = "cards"
        private const val KEY_GOOGLE_PAY = "google_pay"
        /**
         * A forwarded result from any other request that also uses code 1 would be taken as an
         * added card.
         */
        private const val REQUEST_ADD_CARD = 1

        /**
         * Stands for paying with Google Pay in the list of payment methods; it never expires and
         * cannot be deleted.
         */
        @JvmField
        val GOOGLE_PAY_CARD: PaymentMethodCard = object : PaymentMethodCard(
            id = "google-pay",
            token = "",
            brand = CardType.GOOGLE,
            expiryMonth = 12,
            expiryYear = 9999,
            last4 = "",
            paymentProvider = "google",
            links = Links()
        ) {
            // Always false, so the expiry values above never cause it to be filtered out.
            override val isExpired: Boolean get() = false

            // Shows a fixed label instead of a description built from the card.
            override fun getDisplayString(context: Context): CharSequence = "Google Pay"
        }

        /**
         * Sets the fields directly on the new instance rather than as arguments. Only
         * onSaveInstanceState later keeps the cards and the flag.
         */
        fun newInstance(
            cards: List<PaymentMethodCard>,
            googlePayAvailable: Boolean,
            cardSelected: (PaymentMethodCard) -> Unit
        ) = SelectCardDialogFragment().apply {
            this.cards = cards
            this.googlePayAvailable = googlePayAvailable
            this.cardSelected = cardSelected
        }
    }
}
