/*
 * Configures one home-screen ticket widget and closes early when the ticketing module is off, the
 * app is decommissioned or no widget id is known. The widget id comes from saved state or the
 * launch intent and is saved again across recreation. Every change to the style spinner or the
 * opacity bar is written to TicketWidgetPreferences at once and redrawn in a live preview. Save
 * then broadcasts an update for this widget and returns RESULT_OK with its id. The preferences
 * must be injected before setUi reads them.
 */
package com.fensanix.puffin.ui.widget.tickets

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.SeekBar
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.api.ConfigModuleKey
import com.fensanix.features.tickets.api.source.TicketsDatabaseSource
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.puffin.databinding.ActivityTicketWidgetConfigureBinding
import com.fensanix.puffin.di.puffinComponent
import javax.inject.Inject

/**
 * Lets the user pick a theme and a background opacity for one ticket widget, previewing the
 * widget before saving the choice under the widget id.
 */
class TicketWidgetConfigureActivity : BaseActivity() {
    @Inject lateinit var ticketsDatabaseSource: TicketsDatabaseSource

    @Inject lateinit var preferences: TicketWidgetPreferences

    override val binding by ViewBindingPropertyDelegate(this, ActivityTicketWidgetConfigureBinding::inflate)

    /**
     * Stays invalid until onCreate finds an id, and the activity finishes if it is still invalid
     * there.
     */
    private var widgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The widget is only offered while the ticketing module is on and the app is in service.
        if (puffinComponent().config().modules()[ConfigModuleKey.puffin] != true ||
            puffinComponent().config().features()[ConfigFeatureKey.decommissioned] == true
        ) {
            finish()
            return
        }

        // Injection runs only after the config check passes, so an early finish leaves the
        // lateinit fields unset, and none of them is read on that path.
        puffinComponent().inject(this)
        // Saved state wins, then the launch extras, then the invalid id. For example, a host
        // launch with id 42 reads 42 from the intent, and after a rotation 42 comes back from
        // onSaveInstanceState.
        widgetId = savedInstanceState?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            ?: intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            ?: AppWidgetManager.INVALID_APPWIDGET_ID

        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        displayUp = true

        // Backing out leaves the widget unplaced.
        setResult(Activity.RESULT_CANCELED)

        // Runs after injection and after the cancelled result is set, so every path out of the UI
        // starts from the cancelled state.
        setUi()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets onCreate recover the same widget id when the activity is recreated.
        outState.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
    }

    private fun setUi() {
        // The stored theme doubles as the spinner position, so THEME_DARK 0 and THEME_LIGHT 1 must
        // match the spinner's item order.
        binding.styleSpinner.setSelection(preferences.getTheme(widgetId))
        // Reverses the +20 in saveConfiguration: the default 100 shows as progress 80, and a
        // stored 20 shows as 0.
        binding.opacitySeek.progress = preferences.getOpacity(widgetId) - 20
        showPreview()

        // Each new style is saved and previewed at once, so the stored settings follow the spinner
        // even before Save is pressed.
        binding.styleSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                saveConfiguration()
                showPreview()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        binding.opacitySeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Saving happens only when the touch ends, not on every progress change, so a drag
            // writes once.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                saveConfiguration()
                showPreview()
            }
        })

        binding.saveWidget.setOnClickListener {
            saveConfiguration()

            // The update names only this widget's id, so other ticket widgets are not redrawn.
            val update = Intent(this, TicketWidgetProvider::class.java)
            update.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
            sendBroadcast(update)

            // The result carries the widget id with RESULT_OK so the host keeps the widget instead
            // of discarding it.
            val resultValue = Intent()
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            setResult(Activity.RESULT_OK, resultValue)

            finish()
        }
    }

    /**
     * The opacity bar starts at 20%, so a widget background never becomes fully transparent.
     */
    private fun saveConfiguration() {
        // The spinner position is stored as the theme, and a bar progress of 50 is stored as
        // opacity 70.
        preferences.setConfiguration(
            widgetId,
            binding.styleSpinner.selectedItemPosition,
            binding.opacitySeek.progress + 20
        )
    }

    /**
     * The preview is the widget itself, drawn from the stored tickets with the chosen settings. It is
     * inflated with the application context, whose plain views RemoteViews accepts (not AppCompat's).
     */
    private fun showPreview() {
        // Clearing first makes each call replace the preview instead of stacking another one.
        binding.previewContainer.removeAllViews()
        // apply() inflates the RemoteViews into a real view, using the container for layout
        // params, just as the widget would be drawn.
        val preview = TicketWidgetProvider.createTicketWidgetRemoteViews(this, widgetId)
            .apply(applicationContext, binding.previewContainer)
        binding.previewContainer.addView(preview)
    }
}
