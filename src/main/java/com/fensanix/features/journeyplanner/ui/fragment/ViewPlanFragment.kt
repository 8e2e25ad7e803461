/*
 * Shows a plan as a two-page pager, with a list page and a map page, tied to the activity's tab
 * layout, and uses a view model scoped to the activity. bindUi and unbindUi form a pair: the tab
 * mediator and the page callback are removed before they are set up again, so repeated binding
 * never stacks them. bindVm turns a ViewStep action into a jump from the first page to the second.
 */
package com.fensanix.features.journeyplanner.ui.fragment

import android.content.Context
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.viewpager2.widget.ViewPager2
import com.fensanix.features.journeyplanner.ui.adapter.ViewPlanHostAdapter
import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentJourneyPlannerPlanBinding
import com.fensanix.moose.di.mooseComponent
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject

class ViewPlanFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: JourneyPlannerViewModel.Factory

    /**
     * Scoped to the activity, so fragments under the same activity get the same instance.
     */
    private val viewModel: JourneyPlannerViewModel by activityViewModels {
        StateViewModelFactory(viewModelFactory, this)
    }

    override val binding: FragmentJourneyPlannerPlanBinding by FragmentViewBindingPropertyDelegate(
        this,
        FragmentJourneyPlannerPlanBinding::inflate
    )

    override val injector: (Context) -> Unit = { mooseComponent(it).journeyPlannerComponent().inject(this) }

    private val pageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Swiping between pages is allowed only while the first page is selected, which keeps
            // horizontal drags on the second page from changing the page.
            binding.pager.isUserInputEnabled = position == 0
        }
    }

    private var tabMediator: TabLayoutMediator? = null

    override fun unbindUi() {
        tabMediator?.detach()
        tabMediator = null
        binding.pager.unregisterOnPageChangeCallback(pageListener)
    }

    override fun bindUi() {
        binding.pager.setCurrentItem(0, false)
        binding.pager.offscreenPageLimit = 2
        binding.pager.adapter = ViewPlanHostAdapter(this)

        tabMediator?.detach()
        // The activity must have a tab layout, or the !! throws.
        tabMediator = TabLayoutMediator(
            baseActivity.tablayout!!,
            binding.pager
        ) { tab, position ->
            tab.text = when (position) {
                0 -> str(R.string.jp_list_title)
                1 -> str(R.string.map_title)
                else -> ""
            }
        }.apply { attach() }

        // Unregistering first keeps the callback from being added twice when bindUi runs again.
        binding.pager.unregisterOnPageChangeCallback(pageListener)
        binding.pager.registerOnPageChangeCallback(pageListener)
    }

    override fun bindVm() {
        viewModel.action.asLiveData().observe(this) {
            when (it) {
                is JourneyPlannerViewModel.ViewAction.ViewStep -> {
                    // Only moves from the first page, so a ViewStep that arrives while the second
                    // page is showing changes nothing.
                    if (binding.pager.currentItem == 0) {
                        binding.pager.setCurrentItem(1, true)
                    }
                }
                else -> {}
            }
        }
    }
}
