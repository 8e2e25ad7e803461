/*
 * Drives the screen for configuring a timetable widget. onCreate checks the config and the widget
 * id, registers four view states keyed on the loading and failed flags and the favourites list,
 * and calls loadLines. loadLines fetches all lines in one request and keeps those whose absolute
 * href is among the favourites. setUi then shows the spinner and a preview whose listeners feed
 * the save button. Saving writes the title and link to FavouriteTimetableWidgetPreferences,
 * broadcasts an update to the provider and returns the id with RESULT_OK; other exits leave
 * RESULT_CANCELED.
 */
package com.fensanix.moose.ui.widget.timetable

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.api.ConfigModuleKey
import com.fensanix.features.favourites.api.preferences.FavouritesPreference
import com.fensanix.features.lines.api.Line
import com.fensanix.features.lines.api.helper.LineHelper
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.ViewStateDelegate
import com.fensanix.framework.util.bolden
import com.fensanix.framework.util.setVisible
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ActivityWidgetFavouriteTimetableConfigurationBinding
import com.fensanix.moose.databinding.WidgetFavoriteTimetableNormalBinding
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.ui.widget.MooseWidgetUtils
import com.fensanix.moose.util.toAbsHref
import javax.inject.Inject

/**
 * Lets the user pick a favourite line, a theme and a background opacity for one timetable widget,
 * previewing the choice before saving it under the widget id.
 */
class FavouriteTimetableWidgetConfigureActivity : BaseActivity() {
    /**
     * Set by the inject call in onCreate, like the two fields below; they stay unset when onCreate
     * finishes early.
     */
    @Inject lateinit var favouritePrefs: FavouritesPreference

    @Inject lateinit var preferences: FavouriteTimetableWidgetPreferences

    @Inject lateinit var lineHelper: LineHelper

    override val binding by ViewBindingPropertyDelegate(this, ActivityWidgetFavouriteTimetableConfigurationBinding::inflate)

    private val viewDelegate by lazy { ViewStateDelegate(this) }

    /** The favourite lines, filled once the network's lines have loaded. */
    private val favourites = ArrayList<Line>()
    private var loading = true
    private var failed = false

    /**
     * Stays 0, which equals AppWidgetManager.INVALID_APPWIDGET_ID, unless a saved state or the
     * launch intent supplies an id.
     */
    private var widgetId = 0

    /**
     * The adapter is given the favourites list object itself, which loadLines clears and refills
     * in place rather than replacing.
     */
    private val adapter by lazy {
        FavouriteTimetableSpinnerAdapter(this, R.layout.widget_list_favourite_timetable, favourites)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bails out before injection when the module is off or decommissioned.
        if (mooseComponent()
                .config()
                .modules()[ConfigModuleKey.moose] != true ||
            mooseComponent().config().features()[ConfigFeatureKey.decommissioned] == true
        ) {
            finish()
            return
        }

        mooseComponent().inject(this)
        // A restored state wins over the launch intent so rotation keeps the same widget id.
        widgetId = savedInstanceState?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            widgetId
        ) ?: intent.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            widgetId
        ) ?: 0

        // Because every fallback above is 0, a launch without the extra lands here and closes the
        // screen.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        displayUp = true

        // Backing out without saving tells the host to drop the new widget.
        setResult(Activity.RESULT_CANCELED)

        // The four queries split the flags into exclusive, exhaustive cases: while loading only
        // the first holds; after that, failed beats empty and empty beats loaded.
        viewDelegate.addViewStateViewsWithQuery(
            4,
            arrayListOf<View>(binding.progressBar)
        ) {
            loading
        }

        viewDelegate.addViewStateViewsWithQuery(
            5,
            arrayListOf<View>(binding.errorState.root)
        ) {
            !loading && failed
        }

        viewDelegate.addViewStateViewsWithQuery(
            6,
            arrayListOf<View>(binding.emptyView)
        ) {
            !loading && !failed && favourites.isEmpty()
        }

        viewDelegate.addViewStateViewsWithQuery(
            1,
            arrayListOf<View>(binding.loaded)
        ) {
            !loading && !failed && favourites.isNotEmpty()
        }

        // Finishing here without setting RESULT_OK keeps the canceled result, so the host does not
        // keep the new widget.
        binding.launchApp.setOnClickListener { view ->
            view.context.startActivity(
                mooseComponent().linesUiModule().createRootIntent(view.context)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            finish()
        }

        loadLines()
    }

    /**
     * The favourites hold only line links, so the network's lines are loaded and the favourite
     * ones kept, in the order the network lists them.
     */
    private fun loadLines() {
        // The favourites list is cleared inside the success callback rather than here, so a failed
        // reload leaves the previous list in place.
        loading = true
        failed = false
        viewDelegate.setState()
        // One request covers every line of the network; both failure callbacks lead to loadFailed.
        lineHelper.getLines(lifecycleScope, consumer = { hal ->
            val favouriteHrefs = favouritePrefs.retrieve().lines.map { it.href.toAbsHref() }
            favourites.clear()
            favourites.addAll((hal.embeds?.lines ?: ArrayList()).filter { it.href.toAbsHref() in favouriteHrefs })
            loading = false
            setUi()
        }, retrieveError = { _, _ ->
            loadFailed()
        }, networkError = {
            loadFailed()
        })
    }

    private fun loadFailed() {
        loading = false
        failed = true
        // Each failure sets the retry listener again; a retry reruns loadLines from the start.
        binding.errorState.errorRetry.setOnClickListener { loadLines() }
        viewDelegate.setState()
    }

    override fun onDestroy() {
        super.onDestroy()

        viewDelegate.disconnect()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Uses the same key as the launch extra, so onCreate reads the restored value and the
        // intent value the same way.
        outState.putInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            widgetId
        )
    }

    /**
     * Runs after each successful load. The state change comes first, then the spinner gets its
     * adapter, and only a non-empty list gets a preview and listeners.
     */
    private fun setUi() {
        viewDelegate.setState()

        binding.linesSpinner.run {
            adapter = this@FavouriteTimetableWidgetConfigureActivity.adapter
        }
        adapter.notifyDataSetChanged()

        // With no favourites the preview and listeners are never set up.
        if (adapter.isEmpty) return

        // Inflated without attaching and then added by hand after removeAllViews, so a repeat call
        // after a retry replaces the old preview instead of stacking another one.
        WidgetFavoriteTimetableNormalBinding.inflate(
            layoutInflater,
            binding.previewContainer,
            false
        ).apply {
            binding.previewContainer.removeAllViews()
            binding.previewContainer.addView(root)

            // The preview starts on the first line, matching the spinner's initial selection.
            this@FavouriteTimetableWidgetConfigureActivity.adapter.getItem(0)?.let {
                lineTitle.text = it.title.bolden()
            }

            MooseWidgetUtils.previewStyles(binding.styleSpinner, root, titleBackground, contentBackground)

            // A later setUi replaces this listener, which points at the preview binding of its own
            // run.
            binding.linesSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    this@FavouriteTimetableWidgetConfigureActivity.adapter.getItem(position)?.let {
                        lineTitle.text = it.title.bolden()
                        // view is the row the spinner now shows closed; its divider is hidden if
                        // the row has R.id.divider, and otherwise findViewById gives null and
                        // nothing changes.
                        view?.findViewById<View>(R.id.divider)?.setVisible(false)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // Do nothing
                }
            }

            binding.opacitySeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Offset by 20 so the preview never goes fully transparent.
                    val alpha = (progress + 20f) / 100f
                    // Example: progress 30 gives both backgrounds an alpha of 0.5, and progress 0
                    // gives 0.2.
                    titleBackground.alpha = alpha
                    contentBackground.alpha = alpha
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    // Do nothing
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // Do nothing
                }
            })

            // Wired only once at least one line is listed, so the lines spinner has a selected
            // Line for the cast below.
            binding.saveWidget.setOnClickListener {
                // Same +20 offset as the preview, stored as a percentage.
                val opacityProgress = binding.opacitySeek.progress + 20
                val themeToUse = binding.styleSpinner.selectedItemPosition
                val selectedLine = binding.linesSpinner.selectedItem as Line

                // Only the title and link of the line are stored, with no type, unlike the stop
                // widget's configuration.
                preferences.setConfiguration(
                    widgetId,
                    themeToUse,
                    opacityProgress,
                    selectedLine.title,
                    selectedLine.href
                )

                // A broadcast to the provider, asking it to redraw just this widget.
                val update = Intent(
                    this@FavouriteTimetableWidgetConfigureActivity, FavouriteTimetableWidgetProvider::class.java
                )
                update.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
                sendBroadcast(update)

                // The host expects the widget id echoed back with RESULT_OK before it keeps it.
                val resultValue = Intent()
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                setResult(Activity.RESULT_OK, resultValue)

                finish()
            }
        }
    }
}
