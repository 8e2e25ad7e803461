/*
 * Shows the given funding sources as tappable rows in a bottom sheet, plus an add-card button, and
 * reports the user's choice through a callback before dismissing. newInstance sets both the
 * callback and the list. onViewCreated then builds one row per source, so the list must be
 * assigned before the view is created.
 */
package com.fensanix.features.contactless.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.fensanix.features.contactless.api.FundingSource
import com.fensanix.framework.util.setVisible
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentSelectSourceBinding
import com.fensanix.puffin.databinding.ListSelectCardBinding
import com.fensanix.puffin.util.CardFormatHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SelectSourceDialogFragment : BottomSheetDialogFragment() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so clicks
     * rely on newInstance having set it.
     */
    lateinit var actionSelected: (Action) -> Unit

    var cards: List<FundingSource> = mutableListOf()

    private var _binding: FragmentSelectSourceBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding: FragmentSelectSourceBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSelectSourceBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        populateCards()

        binding.addCard.setOnClickListener { button ->
            (button as Button)
            actionSelected(Action.AddCard)
            dismiss()
        }
    }

    private fun populateCards() {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        binding.cardsContainer.removeAllViews()
        val parent = requireView()
        for (source in cards) {
            // This local binding shadows the fragment's, so the fragment's own binding is reached
            // through this.binding below.
            val binding = ListSelectCardBinding.inflate(layoutInflater, binding.root, false)

            binding.cardDetails.text = CardFormatHelper.formatCardDisplay(
                context = requireContext(),
                last4 = source.lastDigits,
                expired = source.expired ?: false
            )
            // A source with no scheme gets the blank card icon.
            binding.cardIcon.setImageResource(source.scheme?.drawable ?: R.drawable.img_card_type_blank)
            binding.statusBubble.setVisible(false)

            this.binding.cardsContainer.addView(binding.root)

            // Each row captures its own source, so a tap reports exactly that card.
            binding.root.setOnClickListener {
                actionSelected(Action.SelectCard(source))
                dismiss()
            }
        }
    }

    sealed class Action {
        data class SelectCard(val source: FundingSource): Action()
        object AddCard: Action()
    }

    companion object {
        fun newInstance(
            cards: List<FundingSource>,
            actionSelected: (Action) -> Unit
        ): SelectSourceDialogFragment {
            return SelectSourceDialogFragment().also {
                it.actionSelected = actionSelected
                it.cards = cards
            }
        }
    }
}
