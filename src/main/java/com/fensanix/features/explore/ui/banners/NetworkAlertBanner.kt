/*
 * Shows a caution-styled top banner that summarises network-wide disruption alerts, fed by a flow
 * from the disruptions repository. connect injects the repository, finds the top container and,
 * while the activity is resumed, collects the flow. Each successful result replaces the cached
 * alerts and calls display when there are any. clear undoes the view changes, but only after the
 * latest result has left no alerts.
 */
package com.fensanix.features.explore.ui.banners

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope
import com.fensanix.features.disruptions.api.DisruptionAlert
import com.fensanix.features.disruptions.api.repository.DisruptionsRepository
import com.fensanix.features.disruptions.ui.activity.DisruptionDetailActivity
import com.fensanix.features.disruptions.ui.activity.DisruptionsActivity
import com.fensanix.features.explore.di.exploreComponent
import com.fensanix.framework.util.inflate
import com.fensanix.framework.util.parentView
import com.fensanix.framework.util.resolveRes
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.util.MooseTracker
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

open class NetworkAlertBanner : MapBanner() {

    private var _shouldDisplay: Boolean = false
    private var _isDisplayed: Boolean = false
    override fun isDisplayed(): Boolean = _isDisplayed

    override fun shouldDisplay(): Boolean = _shouldDisplay

    @Inject
    lateinit var disruptionsRepository: DisruptionsRepository

    private var networkAlerts: List<DisruptionAlert> = emptyList()

    override fun connect(map: GoogleMap, activity: Activity) {
        super.connect(map, activity)
        // Injection has to happen before the collector starts, because the flow comes from the
        // injected repository.
        activity.exploreComponent().inject(this)
        bannerContainer = activity.findViewById<ViewGroup>(R.id.top_banner_container)
        (activity as? AppCompatActivity)?.lifecycleScope?.launchWhenResumed {
            disruptionsRepository.getNetworkDisruptionFlow()
                .onEach {
                    // Non-success results are ignored and the last alerts are kept. An empty
                    // success only turns shouldDisplay off, and removing the banner is left to
                    // clear.
                    if (it is DisruptionsRepository.Result.Success) {
                        networkAlerts = it.disruptions
                        _shouldDisplay = networkAlerts.isNotEmpty()
                        if (shouldDisplay()) {
                            display()
                        }
                    }
                }
                .launchIn(this)
        }
    }

    override fun display() {
        val container = bannerContainer ?: return
        // The banner inflates only into an empty container, so a repeated result does not stack a
        // second copy. The text is set from the alerts cached now, while the tap handler reads
        // them again at tap time.
        if (container.childCount == 0 && !isDisplayed() && networkAlerts.size > 0) {
            container.inflate<View>(R.layout.banner_network_alert, true)
            container[0].background = null
            container.findViewById<TextView>(R.id.alert_details_text).text = if (networkAlerts.size == 1) {
                networkAlerts[0].header
            } else {
                str(R.string.alerts_multiple_network)
            }

            container.findViewById<View>(R.id.alert_container).setOnClickListener {
                // With exactly one alert, the tap opens that alert's detail by id; with two or
                // more, it opens the list screen with every id.
                val intent = if (networkAlerts.size == 1) {
                    Intent(it.context, DisruptionDetailActivity::class.java).apply {
                        putExtra("extra_disruption", networkAlerts[0].id)
                    }
                } else {
                    Intent(it.context, DisruptionsActivity::class.java).apply {
                        putExtra("disruptions", ArrayList(networkAlerts.map { alert -> alert.id }))
                    }
                }
                it.context.startActivity(intent)
                MooseTracker.tappedServiceAlert(activity, networkAlerts)
            }

            container.visibility = View.VISIBLE
            // The container's parent takes the caution colour resolved from the theme, and clear
            // removes it again.
            container.parentView.setBackgroundResource(R.attr.caution.resolveRes(container.context))
            _isDisplayed = true
        }
    }

    override fun clear() {
        val container = bannerContainer ?: return
        if (!shouldDisplay()) {
            container.removeAllViews()
            container.visibility = View.GONE
            container.parentView.background = null
            _isDisplayed = false
        }
    }
}
