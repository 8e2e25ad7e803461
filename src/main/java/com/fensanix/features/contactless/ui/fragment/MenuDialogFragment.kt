/*
 * Bottom sheet menu for the contactless screen offering help and export. The host passes a
 * selection callback through newInstance, and each click reports an Action through it rather than
 * acting here. Export reads the item and link from the view model shared with the activity, and
 * appears only when both are present.
 */
package com.fensanix.features.contactless.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentContactlessMenuBinding
import com.fensanix.puffin.di.puffinComponent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MenuDialogFragment : BottomSheetDialogFragment() {

    private val viewModel: ContactlessViewModel by activityViewModels()

    /**
     * Set only by newInstance; a click before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var actionSelected: (Action) -> Unit

    enum class Action {
        Export,
        HelpAndFAQ
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        puffinComponent(context).contactlessComponent().inject(this)
    }

    private var _binding: FragmentContactlessMenuBinding? = null
    /**
     * Valid only after onCreateView has assigned _binding; earlier access throws.
     */
    private val binding: FragmentContactlessMenuBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentContactlessMenuBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionHelp.setOnClickListener {
            actionSelected(Action.HelpAndFAQ)
        }
        // Hidden first, so it stays hidden when the state has no item; with an item it shows only
        // for a non-empty exportLink, so "" or null keeps it hidden.
        binding.actionExport.setVisible(false)
        viewModel.viewState.single?.item?.let { item ->
            binding.actionExport.text = str(R.string.contactless_menu_export, item.lastDigits)
            binding.actionExport.setOnClickListener {
                actionSelected(Action.Export)
            }
            binding.actionExport.setVisible(viewModel.viewState.single?.exportLink.isNullOrEmpty() == false)
        }
    }

    companion object {

        fun newInstance(actionSelected: (Action) -> Unit): MenuDialogFragment {
            val fragment = MenuDialogFragment()
            fragment.actionSelected = actionSelected
            return fragment
        }

    }

}
