/*
 * Drives the screen shown when a favourite stop widget is added. onCreate checks the config and
 * the widget id, ties four view states to the loading and failed flags and the favourites list,
 * then calls loadStops. loadStops requests each favourite stop, and either loadFailed or setUi
 * then updates the flags. setUi builds a live preview whose spinner, style and seek bar listeners
 * feed the save button. Saving writes the choice to FavouriteStopWidgetPreferences, broadcasts an
 * update to the provider and returns the id with RESULT_OK; any other exit leaves the
 * RESULT_CANCELED set earlier.
 */
package com.fensanix.moose.ui.widget.favouritestop

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.Stop
import com.fensanix.api.helper.StopsHelper
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.api.ConfigModuleKey
import com.fensanix.features.favourites.api.preferences.FavouritesPreference
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.ViewStateDelegate
import com.fensanix.framework.util.bolden
import com.fensanix.framework.util.setVisible
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ActivityWidgetFavouriteStopConfigurationBinding
import com.fensanix.moose.databinding.WidgetFavoriteStopNormalBinding
import com.fensanix.moose.databinding.WidgetListFavouriteStopBinding
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.ui.widget.MooseWidgetUtils
import javax.inject.Inject

/**
 * Lets the user pick a favourite stop, a theme and a background opacity for one stop widget,
 * previewing the choice before saving it under the widget id.
 */
class FavouriteStopWidgetConfigureActivity : BaseActivity() {
    /**
     * Set by the inject call in onCreate, like the two fields below; they stay unset when onCreate
     * finishes early, so nothing may read them before that call.
     */
    @Inject lateinit var favouritePrefs: FavouritesPreference

    @Inject lateinit var preferences: FavouriteStopWidgetPreferences

    @Inject lateinit var stopHelper: StopsHelper

    override val binding by ViewBindingPropertyDelegate(this, ActivityWidgetFavouriteStopConfigurationBinding::inflate)

    /**
     * Lazy, so it is first built when onCreate registers the view-state queries, after both early
     * exits.
     */
    private val viewDelegate by lazy { ViewStateDelegate(this) }

    /** The favourite stops, filled as each one loads. */
    private val favourites = ArrayList<Stop>()
    /**
     * Together with favourites, these two flags are the only inputs of the four view-state
     * queries; loading starts true so the progress state is the one that matches before any load
     * ends.
     */
    private var loading = true
    private var failed = false

    /**
     * Stays 0, which equals AppWidgetManager.INVALID_APPWIDGET_ID, unless a saved state or the
     * launch intent supplies an id.
     */
    private var widgetId = 0

    /**
     * ArrayAdapter keeps the favourites list itself as its data, so filling that list and calling
     * notifyDataSetChanged is enough to show the new rows.
     */
    private val adapter by lazy { StopsSpinnerAdapter(this, favourites) }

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
        viewDelegate.addViewStateViewsWithQuery(4, arrayListOf<View>(binding.progressBar)) {
            loading
        }

        viewDelegate.addViewStateViewsWithQuery(5, arrayListOf<View>(binding.errorState.root)) {
            !loading && failed
        }

        viewDelegate.addViewStateViewsWithQuery(6, arrayListOf<View>(binding.emptyView)) {
            !loading && !failed && favourites.isEmpty()
        }

        viewDelegate.addViewStateViewsWithQuery(1, arrayListOf<View>(binding.loaded)) {
            !loading && !failed && favourites.isNotEmpty()
        }

        // Finishing here without setting RESULT_OK keeps the canceled result, so the host does not
        // keep the new widget.
        binding.launchApp.setOnClickListener { view ->
            view.context.startActivity(
                mooseComponent().exploreUiModule().createStopsIntent(view.context)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            finish()
        }

        loadStops()
    }

    /**
     * The favourites hold only stop links, so each stop is loaded; the list keeps the favourites'
     * order.
     */
    private fun loadStops() {
        // Resetting before the requests means a retry from the error state starts from an empty
        // list and shows the progress views again.
        loading = true
        failed = false
        favourites.clear()
        viewDelegate.setState()

        // Only the hrefs of the stored favourites are used; each one becomes one getStop request
        // below.
        val links = favouritePrefs.retrieve().stops.map { it.href }
        // With no favourites no request is made, so the empty state is reached straight away.
        if (links.isEmpty()) {
            loading = false
            setUi()
            return
        }

        // One slot per link, written by index, so the final list keeps the favourites' order
        // whatever order the answers come in. For example, with links A, B and C, C may answer
        // first into slot 2, then A and B; after the third answer the list is A, B, C.
        // filterNotNull drops any slot that is still null.
        val loaded = arrayOfNulls<Stop>(links.size)
        // Counts successes only; both failure callbacks skip answer, so after any failure this
        // run's counter cannot reach links.size.
        var answered = 0
        val answer = {
            answered++
            if (answered == links.size && !failed) {
                favourites.addAll(loaded.filterNotNull())
                loading = false
                setUi()
            }
        }
        // One request per link, all started before any answer is handled; each run gets its own
        // loaded array and counter.
        links.forEachIndexed { index, href ->
            stopHelper.getStop(href, lifecycleScope, {
                loaded[index] = it
                answer()
            }, { _, _ ->
                loadFailed()
            }, {
                loadFailed()
            })
        }
    }

    private fun loadFailed() {
        // Only the first failure of a run is acted on: if two stops fail, the second call returns
        // at once, so the retry listener is set only once.
        if (failed) return
        loading = false
        failed = true
        // Retry reruns the whole load, not only the stops that failed.
        binding.errorState.errorRetry.setOnClickListener { loadStops() }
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
        outState.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
    }

    /**
     * Runs after a successful load. The state change comes first, then the spinner gets its
     * adapter, and only a non-empty list gets a preview and listeners.
     */
    private fun setUi() {
        viewDelegate.setState()

        binding.stopsSpinner.adapter = adapter
        adapter.notifyDataSetChanged()

        // With no favourites the preview and listeners are never set up.
        if (adapter.isEmpty) return

        // Inflated without attaching and then added by hand after removeAllViews, so a second
        // setUi after a retry replaces the old preview instead of stacking another one.
        WidgetFavoriteStopNormalBinding.inflate(layoutInflater, binding.previewContainer, false).apply {
            binding.previewContainer.removeAllViews()
            binding.previewContainer.addView(root)

            // The preview starts on the first stop, matching the spinner's initial selection.
            this@FavouriteStopWidgetConfigureActivity.adapter.getItem(0)?.let { showStop(this, it) }

            MooseWidgetUtils.previewStyles(binding.styleSpinner, root, titleBackground, contentBackground)

            // A later setUi replaces this listener, which points at the preview binding of its own
            // run.
            binding.stopsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    this@FavouriteStopWidgetConfigureActivity.adapter.getItem(position)?.let {
                        showStop(this@apply, it)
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

            // Wired only once at least one stop is listed, so the stops spinner has a selected
            // Stop for the cast below.
            binding.saveWidget.setOnClickListener {
                // Same +20 offset as the preview, stored as a percentage.
                val opacityProgress = binding.opacitySeek.progress + 20
                // The style spinner's position is stored unchanged as the theme number.
                val themeToUse = binding.styleSpinner.selectedItemPosition
                val selectedStop = binding.stopsSpinner.selectedItem as Stop

                // The stop's name, link and type are stored, the same three stop fields the pinned
                // receiver writes.
                preferences.setConfiguration(
                    widgetId,
                    themeToUse,
                    opacityProgress,
                    selectedStop.commonName,
                    selectedStop.href,
                    selectedStop.stopType
                )

                // A broadcast to the provider, asking it to redraw just this widget.
                val update = Intent(this@FavouriteStopWidgetConfigureActivity, FavouriteStopWidgetProvider::class.java)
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

    /** The preview shows the stop's name and, as the widget does, the tram icon for tram stops. */
    private fun showStop(preview: WidgetFavoriteStopNormalBinding, stop: Stop) {
        preview.stopName.text = stop.commonName.bolden()
        // Any stopType other than exactly "tram" gets the bus icon, including the empty type the
        // pinned receiver stores when none is given.
        preview.icon.setImageResource(if (stop.stopType == "tram") R.drawable.ic_search_tram_stop else R.drawable.ic_search_bus_stop)
    }

    /**
     * Spinner adapter listing the favourite stops; both the closed and drop-down views use the same
     * row layout.
     */
    private class StopsSpinnerAdapter(context: Context, items: List<Stop>) :
        ArrayAdapter<Stop>(context, R.layout.widget_list_favourite_stop, items) {

        /**
         * Built once from the adapter's context and reused for every row.
         */
        private val inflater = LayoutInflater.from(context)

        /**
         * Both views ignore convertView, so each call inflates a new row through getCustomView.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
            getCustomView(position, parent)

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
            getCustomView(position, parent)

        private fun getCustomView(position: Int, parent: ViewGroup): View {
            val row = WidgetListFavouriteStopBinding.inflate(inflater, parent, false)
            // A null item throws instead of drawing a blank row.
            val stop = getItem(position) ?: throw IllegalStateException("Favourite stop is null")
            row.stopName.text = stop.commonName
            row.standIndicator.text = stop.indicator
            // For example, an indicator of null, "" or "  " hides the stand view.
            row.standIndicator.setVisible(!stop.indicator.isNullOrBlank())
            row.linesServed.lines = stop.lines
            return row.root
        }
    }
}
