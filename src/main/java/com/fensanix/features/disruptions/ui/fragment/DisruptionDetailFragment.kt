/*
 * Shows the details of one disruption. The id comes from the fragment arguments, and a flow from
 * the view model fills the view bindings. Collection starts in the init block and is tied to the
 * lifecycle. Each emitted result clears and rebuilds the services and stops sections. A success
 * with no disruption, or any result other than success, finishes the host activity.
 */
package com.fensanix.features.disruptions.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.features.disruptions.api.repository.DisruptionsRepository
import com.fensanix.features.disruptions.ui.viewmodel.DisruptionDetailViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.asDateTime
import com.fensanix.framework.util.dateTimePairToDateTimeRange
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.getDrawable
import com.fensanix.framework.util.isVisible
import com.fensanix.framework.util.openUrl
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.setVisible
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ActivityDisruptionDetailBinding
import com.fensanix.moose.di.mooseComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DisruptionDetailFragment : BaseFragment() {
    /**
     * The viewModel factory lambda reads viewModelFactory, so this injector must run before
     * viewModel is first accessed, or the lateinit field throws.
     */
    override val injector: (Context) -> Unit = {
        mooseComponent(it).disruptionsComponent().inject(this)
    }

    @Inject internal lateinit var viewModelFactory: DisruptionDetailViewModel.Factory

    /**
     * Created lazily on first access, with this fragment passed to StateViewModelFactory along
     * with the injected factory.
     */
    private val viewModel by viewModels<DisruptionDetailViewModel> {
        StateViewModelFactory(viewModelFactory, this)
    }

    override val binding by FragmentViewBindingPropertyDelegate(this, ActivityDisruptionDetailBinding::inflate)

    init {
        // Launched once per instance from init and suspended until the fragment is created.
        // flowWithLifecycle then collects only while the lifecycle is at least STARTED and
        // restarts collection after each stop.
        lifecycleScope.launchWhenCreated {
            viewModel.disruption.flowWithLifecycle(lifecycle).onEach {
                with(binding) {
                    when (it) {
                        is DisruptionsRepository.Result.Success -> {
                            // Only the first disruption is shown. An empty list finishes the
                            // activity, and return@with skips all the rendering below.
                            val disruption = it.disruptions.firstOrNull()
                            if (disruption == null) {
                                requireActivity().finish()
                                return@with
                            }
                            // Each emission re-renders everything, so without these clears the
                            // stop views would pile up as duplicates. The divider starts hidden
                            // and is worked out again at the end.
                            servicesContainer.removeAllViews()
                            stopsContainer.removeAllViews()
                            divider.setVisible(false)
                            alertTitle.setText(disruption.header)
                            alertDetail.setText(disruption.description)

                            // Only the first active period is used, and either end may be null.
                            // With no periods, the visibility of dates is left as it was rather
                            // than hidden.
                            disruption.activePeriods.firstOrNull()?.let { dateTimeRange ->
                                val from = dateTimeRange.start?.asDateTime()
                                val to = dateTimeRange.end?.asDateTime()
                                dates.setText(Pair(from, to).dateTimePairToDateTimeRange())
                                dates.setVisible(true)
                            }

                            disruption.links.info?.let { inputLink ->
                                associatedLink.setVisible(true)
                                // The underline covers the whole href, from 0 to length. The same
                                // href is shown as the text and opened on click.
                                associatedLink.text = SpannableString(inputLink.href).apply {
                                    setSpan(UnderlineSpan(), 0, length, 0)
                                }
                                // Puts an external-link icon at the start side, tinted with the
                                // colour resolved from the text_base1_primary theme attribute.
                                associatedLink.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    associatedLink.context.getDrawable(
                                        R.drawable.ic_nav_external_link,
                                        R.attr.text_base1_primary.resolveColor(requireContext())
                                    ), null, null, null
                                )
                                associatedLink.setOnClickListener {
                                    inputLink.href.openUrl(it.context)
                                }
                            }
                            val lines = disruption.embeds.lines
                            // servicesContainer draws the lines itself from this property. Both
                            // the section label and the container are hidden when there are no
                            // lines.
                            servicesContainer.showAlertIcon = false
                            servicesContainer.lines = lines
                            affectedServices.setVisible(lines.isNotEmpty())
                            servicesContainer.setVisible(lines.isNotEmpty())
                            disruption.embeds.stops.let { stops ->
                                stops.forEach { stop ->
                                    stopsContainer.addView(TextView(stopsContainer.context).apply {
                                        // Builds one styled TextView per stop. getDimension
                                        // returns pixels, which is why the text size uses
                                        // COMPLEX_UNIT_PX. Padding is 8dp horizontally and 2dp
                                        // vertically.
                                        text = stop.commonName
                                        background = R.drawable.stop_indicator_background.resolveDrawable(context)
                                        gravity = Gravity.CENTER
                                        typeface = ResourcesCompat.getFont(context, R.font.medium)
                                        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.passenger_body_size))
                                        2.dip(context).let { dimenY ->
                                            8.dip(context).let { dimenX ->
                                                setPadding(dimenX, dimenY, dimenX, dimenY)
                                            }
                                        }
                                    })
                                }
                                affectedStops.setVisible(stops.isNotEmpty())
                                stopsContainer.setVisible(stops.isNotEmpty())
                            }

                            // The divider shows if either section is visible, so it stays hidden
                            // when there are neither lines nor stops.
                            divider.setVisible(stopsContainer.isVisible || servicesContainer.isVisible)
                        }
                        else -> requireActivity().finish()
                    }
                }
            }.launchIn(this)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState == null) {
            // Skipped when restoring from saved state. A missing "extra_disruption" argument
            // becomes an empty string, never null.
            viewModel.disruptionId = arguments?.getString("extra_disruption").orEmpty()
        }
    }
}
