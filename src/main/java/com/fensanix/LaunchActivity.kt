/*
 * Picks the first screen to open, starts it and closes itself, and also refreshes the stored
 * operator map settings and checks for releases. The start screen comes from the "initial_screen"
 * preference, read after a preference migration runs. It is matched by simple class name against
 * the framework's feature menu items, falling back to the framework's entry module when nothing
 * matches. The operator fetch writes the bounding box and centre into OperatorPreferences on
 * success. The update check starts without waiting for that fetch.
 */
package com.fensanix

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.fensanix.api.ApiResponse
import com.fensanix.api.migration.UserPreferencesMigration
import com.fensanix.api.service.OperatorApiService
import com.fensanix.di.appComponent
import com.fensanix.features.whatsnew.api.helper.ReleaseRepository
import com.fensanix.framework.BaseFrameworkLaunchActivity
import com.fensanix.framework.di.HalApi
import com.fensanix.framework.frameworkComponent
import com.fensanix.framework.ui.navigationdrawer.model.FeatureMenuItem
import com.fensanix.mapping.api.preference.OperatorPreferences
import com.fensanix.mapping.ui.util.asLatLng
import com.fensanix.mapping.ui.util.clamp
import kotlinx.coroutines.launch
import javax.inject.Inject

class LaunchActivity : BaseFrameworkLaunchActivity() {

    @Inject
    @HalApi()
    lateinit var operatorApi: OperatorApiService

    @Inject
    lateinit var operatorPreferences: OperatorPreferences

    @Inject
    lateinit var releaseRepository: ReleaseRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields are set before any code
        // reached from the base class touches them; reading one earlier would throw
        // UninitializedPropertyAccessException.
        appComponent(this).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun startLaunchActivity() {
        // The migration is applied to the default shared preferences before the key is read; an
        // unset key yields null.
        val overrideInitialScreen =
            UserPreferencesMigration(appComponent(this).config()).invoke(
                PreferenceManager.getDefaultSharedPreferences(
                    this
                )
            ).getString("initial_screen", null)

        // Keeps only FeatureMenuItem entries as key-item pairs sorted by order, so when two items
        // share a simple class name the lower-order one wins below.
        val featureMenuItems = frameworkComponent(this).navigationItems().filterValues {
            it is FeatureMenuItem
        }.toList().map {
            it.first to it.second as FeatureMenuItem
        }.sortedBy {
            it.second.order
        }

        // A user-chosen start screen wins over the framework's entry module
        val initialScreen = if (!overrideInitialScreen.isNullOrEmpty()) {
            featureMenuItems.firstOrNull {
                it.second.activity?.simpleName == overrideInitialScreen
            }?.second?.activity
        } else null

        // A matched override gets an empty bundle, so the entry module's extras are not handed to
        // a different screen. If "initial_screen" names no menu item, for example "MapActivity"
        // with no such activity, initialScreen is null and both values fall back to the entry
        // module.
        val entryBundle = if (initialScreen == null) entryUiModule?.entryBundle else bundleOf()
        val entryClass = initialScreen ?: entryUiModule?.entryClass

        startActivity(
            Intent(this, entryClass).apply {
                entryBundle?.let {
                    putExtras(it)
                }
            }
        )
        // Finishing removes this activity, so going back from the started screen does not return
        // here.
        finish()
    }

    override fun fetchOperatorConfiguration() {
        lifecycleScope.launch {
            // Any non-success response is ignored and leaves the previously stored values as they
            // were.
            when (val operator = operatorApi.getOperator()) {
                is ApiResponse.Success -> {
                    operatorPreferences.top = operator.data.boundingBox.top
                    operatorPreferences.right = operator.data.boundingBox.right
                    operatorPreferences.bottom = operator.data.boundingBox.bottom
                    operatorPreferences.left = operator.data.boundingBox.left

                    // The centre is stored only when both the location and its LatLng conversion
                    // are non-null, and it passes through clamp first.
                    operator.data.getCenterLocation()?.asLatLng()?.let {
                        operatorPreferences.center = it.clamp()
                    }
                }

                else -> Unit
            }
        }

        // This runs right after the coroutine is launched, without waiting for the operator
        // response.
        releaseRepository.checkForUpdates()
    }
}
