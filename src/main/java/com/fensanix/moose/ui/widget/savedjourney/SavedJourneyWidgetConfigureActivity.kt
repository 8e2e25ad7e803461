/*
 * Lets the user set up one saved-journey home screen widget. It lists the saved favourite plans in
 * a spinner, shows a live preview, and on save stores the chosen plan, theme and opacity for the
 * widget id before asking the widget provider to redraw. onCreate checks the config, injects
 * dependencies, resolves the widget id and registers view-state queries. setUi then wires the
 * spinners, seek bar and buttons to the preview. The preview listeners and the save handler are
 * attached only when at least one favourite exists, and the widget id is kept across recreation
 * through onSaveInstanceState.
 */
package com.fensanix.moose.ui.widget.savedjourney

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.SeekBar
import android.widget.TextView
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.api.ConfigModuleKey
import com.fensanix.features.favourites.api.preferences.FavouritesPreference
import com.fensanix.features.journeyplanner.api.SavedJourney
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.alpha
import com.fensanix.framework.util.bolden
import com.fensanix.framework.util.color
import com.fensanix.framework.util.findChildrenByClass
import com.fensanix.framework.util.setVisible
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.ViewStateDelegate
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ActivityWidgetSavedJourneyConfigurationBinding
import com.fensanix.moose.databinding.WidgetSavedJourneyBinding
import com.fensanix.moose.di.mooseComponent
import javax.inject.Inject

class SavedJourneyWidgetConfigureActivity : BaseActivity() {
    @Inject lateinit var favouritePrefs: FavouritesPreference

    override val binding by ViewBindingPropertyDelegate(this, ActivityWidgetSavedJourneyConfigurationBinding::inflate)

    @Inject lateinit var widgetPreferences: SavedJourneyWidgetPreferences

    private val viewDelegate by lazy { ViewStateDelegate(this) }

    /**
     * Built on first use from the injected favourites preference, so it must not be read before
     * inject runs in onCreate; each stored plan becomes a SavedJourney built from its href alone.
     */
    private val favourites by lazy {
        val plansList = favouritePrefs.retrieve()
        plansList.plans.map {
            SavedJourney(it.href)
        }
    }

    /**
     * Stays zero until onCreate reads it; 0 is also the value of
     * AppWidgetManager.INVALID_APPWIDGET_ID, so an unset id is treated as invalid.
     */
    private var widgetId = 0

    private val adapter by lazy {
        SavedJourneySpinnerAdapter(this, R.layout.widget_list_saved_journeys, favourites)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Closes straight away, before injection, when the moose module is not enabled or the
        // decommissioned feature flag is set.
        if (mooseComponent()
                .config()
                .modules()[ConfigModuleKey.moose] != true ||
            mooseComponent().config().features()[ConfigFeatureKey.decommissioned] == true
        ) {
            finish()
            return
        }

        mooseComponent().inject(this)
        // A restored state wins over the launching intent; if neither carries the extra the result
        // is 0, which the check below rejects.
        widgetId = savedInstanceState?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            widgetId
        ) ?: intent.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            widgetId
        ) ?: 0

        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        displayUp = true

        // Set before any UI so that leaving by back or through the launch-app button reports a
        // cancel, letting the host drop the widget; only the save button replaces this with
        // RESULT_OK.
        setResult(Activity.RESULT_CANCELED)

        // Registers emptyView against a query that is true when there are no favourites, and
        // loaded against the opposite query; the setState call in setUi applies them.
        viewDelegate.addViewStateViewsWithQuery(
            6,
            arrayListOf<View>(binding.emptyView)
        ) {
            favourites.isEmpty()
        }

        viewDelegate.addViewStateViewsWithQuery(
            1,
            arrayListOf<View>(binding.loaded)
        ) {
            favourites.isNotEmpty()
        }

        setUi()
    }

    override fun onDestroy() {
        super.onDestroy()

        viewDelegate.disconnect()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            widgetId
        )
    }

    private fun setUi() {
        viewDelegate.setState()

        binding.plansSpinner.run {
            adapter = this@SavedJourneyWidgetConfigureActivity.adapter
        }

        // Opens the journey planner flagged as coming from the widget, then closes this screen
        // with the result still cancelled.
        binding.launchApp.setOnClickListener { view ->
            view.context.startActivity(
                mooseComponent().journeyPlannerUiModule().createJourneyPlannerIntent(
                    view.context,
                    fromWidget = true
                )
            )

            finish()
        }

        // Everything below, including the save handler, is attached only when favourites exist;
        // with none, the save button gets no click listener here.
        if (!adapter.isEmpty) {
            WidgetSavedJourneyBinding.inflate(
                layoutInflater,
                binding.previewContainer,
                false
            ).apply {
                binding.previewContainer.removeAllViews()

                binding.previewContainer.addView(
                    root
                )

                // The preview starts with the first favourite, which matches the plans spinner's
                // initial selection.
                val item = this@SavedJourneyWidgetConfigureActivity.adapter.getItem(0)

                item?.let {
                    fromName.text = it.fromName.bolden()
                    toName.text = it.toName.bolden()
                }

                binding.styleSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        val textViews = root.findChildrenByClass(TextView::class.java)

                        // The spinner position is used directly as the theme id: position 0
                        // matches THEME_DARK and 1 matches THEME_LIGHT, and any other position
                        // leaves the preview as it was.
                        when (position) {
                            SavedJourneyWidgetPreferences.THEME_DARK -> {
                                contentBackground.setBackgroundResource(
                                    R.drawable.widget_bg
                                )

                                textViews.forEach {
                                    it.setTextColor(it.color(R.color.passenger_dark_text_base1_primary).alpha(255))
                                }
                            }

                            SavedJourneyWidgetPreferences.THEME_LIGHT -> {
                                contentBackground.setBackgroundResource(
                                    R.drawable.light_widget_bg
                                )

                                textViews.forEach {
                                    it.setTextColor(it.color(R.color.passenger_text_base1_primary).alpha(255))
                                }
                            }
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        // Do nothing
                    }
                }

                binding.plansSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        this@SavedJourneyWidgetConfigureActivity.adapter.getItem(position)?.let {
                            fromName.text = it.fromName.bolden()
                            toName.text = it.toName.bolden()

                            // Hides the divider in the spinner's selected row view, if that view
                            // has one.
                            view?.findViewById<View>(R.id.divider)?.setVisible(false)
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        // Do nothing
                    }
                }

                binding.opacitySeek.setOnSeekBarChangeListener(
                    object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar?,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                            // Offsets progress by 20 so the preview is never fully transparent:
                            // progress 0 gives alpha 0.2, progress 50 gives 0.7 and progress 80
                            // gives 1.0.
                            contentBackground.alpha = (progress + 20f) / 100f
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {
                            // Do nothing
                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {
                            // Do nothing
                        }
                    }
                )

                binding.saveWidget.setOnClickListener {
                    // Uses the same offset of 20 as the preview, so a progress of 50 is saved as
                    // opacity 70.
                    val opacityProgress = binding.opacitySeek.progress + 20

                    // Saved as-is; the preferences and the preview both read it as THEME_DARK or
                    // THEME_LIGHT.
                    val themeToUse = binding.styleSpinner.selectedItemPosition

                    // The adapter holds SavedJourney items, so the selected item is cast back to
                    // read its href.
                    val selectedPlan = binding.plansSpinner.selectedItem as SavedJourney

                    widgetPreferences.setConfiguration(
                        widgetId,
                        themeToUse,
                        opacityProgress,
                        selectedPlan.href
                    )

                    // Broadcasts an update to the provider for this widget id only, so it redraws
                    // with the configuration stored above.
                    val appWidgetManager = Intent(
                        this@SavedJourneyWidgetConfigureActivity, SavedJourneyWidgetProvider::class.java
                    )

                    appWidgetManager.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE

                    appWidgetManager.putExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_IDS,
                        intArrayOf(widgetId)
                    )

                    sendBroadcast(appWidgetManager)

                    // The OK result carries the configured widget id so the host can match it to
                    // the widget being added.
                    val resultValue = Intent()

                    resultValue.putExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_ID,
                        widgetId
                    )

                    setResult(Activity.RESULT_OK, resultValue)

                    finish()
                }
            }
        }
    }
}
