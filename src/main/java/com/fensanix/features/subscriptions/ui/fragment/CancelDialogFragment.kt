package com.fensanix.features.subscriptions.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fensanix.features.subscriptions.api.Subscription
import com.fensanix.puffin.databinding.FragmentSubscriptionCancelMenuBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CancelDialogFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentSubscriptionCancelMenuBinding? = null
    /**
     * Valid only between onCreateView and view destruction; access outside that throws.
     */
    private val binding get() = _binding!!

    private var subscription: Subscription? = null
    /**
     * Set only through newInstance; the click handlers throw if it or the subscription is unset.
     */
    lateinit var actionCallback: (Subscription, Boolean) -> Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSubscriptionCancelMenuBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionCancel.setOnClickListener {
            dismiss()
            // Both buttons dismiss before calling back; the Boolean is false here for keep and
            // true below for confirm.
            actionCallback(subscription!!, false)
        }

        binding.actionConfirm.setOnClickListener {
            dismiss()
            actionCallback(subscription!!, true)
        }
    }

    companion object {
        fun newInstance(
            subscription: Subscription,
            actionCallback: (Subscription, Boolean) -> Unit,
        ): CancelDialogFragment {
            // The subscription and callback live only in fields, not in arguments, so a fragment
            // recreated by the system has neither and a click would then throw.
            return CancelDialogFragment().apply {
                this.subscription = subscription
                this.actionCallback = actionCallback
            }
        }
    }
}
