/*
 * Supplies the live-buses layer from favourite lines. loadLines fetches all lines once through
 * LineHelper into a cached list, and provideLines narrows that list to current favourites. The
 * owner learns whether the layer applies through toggleCallback. displayDialog lets the user edit
 * favourites, and each change is written straight to the repository.
 */
package com.fensanix.features.explore.api.provider

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.preference.MapPreferences
import com.fensanix.features.explore.ui.dialog.FavouriteLinesDialogFragment
import com.fensanix.features.favourites.api.repository.FavouritesRepository
import com.fensanix.features.lines.api.Line
import com.fensanix.features.lines.api.helper.LineHelper
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.inflate
import com.fensanix.framework.util.isReady
import com.fensanix.framework.util.setVisible
import com.fensanix.framework.util.toLink
import com.fensanix.moose.R
import com.fensanix.moose.util.toAbs
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject

@FeatureScope
class FavouritesUiLinesProvider @Inject constructor(
    val linesHelper: LineHelper, val mapPrefs: MapPreferences, val favouritesRepository: FavouritesRepository
) : LinesProvider() {
    private var linesLoaded = false
    private val lines = ArrayList<Line>()

    /**
     * Builds a new filtered list on each call, so the cache keeps every line and the result
     * follows favourite changes at once.
     */
    override fun provideLines(): ArrayList<Line> = lines.filter { favouritesRepository.isFavourite(it.href) } as ArrayList<Line>

    override fun isNotEmpty() = provideLines().isNotEmpty()

    /**
     * The toggle is true only when live buses are enabled and at least one line is cached,
     * favourite or not.
     */
    override fun loadLines(scope: CoroutineScope) {
        // if lines not loaded, load them (for the first time)
        if (!linesLoaded)
            // linesLoaded is set only inside the consumer, so a call made before the response
            // arrives starts another fetch. A null embeds is stored as an empty list.
            linesHelper.getLines(scope, consumer = { hal ->
                linesLoaded = true
                lines.clear()
                lines.addAll(hal.embeds?.lines ?: ArrayList())
                toggleCallback((mapPrefs.isLiveBusesEnabled && lines.isNotEmpty()))
            })
        else toggleCallback((mapPrefs.isLiveBusesEnabled && lines.isNotEmpty()))
    }

    override fun provideUi(container: View) {
        container.inflate<View>(R.layout.include_live_buses_layout, true)
        container.setVisible(true)
    }

    override fun displayDialog(activity: AppCompatActivity) {
        if (!activity.isReady()) return

        // settings dialog call
        val settingsDialog = fun() {
            val favLines = favouritesRepository.getFavourites().lines.map { it.href }
            val preSelected = arrayListOf<Line>()
            // Stored hrefs are compared with each line's href made absolute.
            favLines.forEach { lineHref -> lines.find { it.href.toLink().toAbs().href == lineHref }?.let { preSelected.add(it) } }
            val dialog = FavouriteLinesDialogFragment.newInstance(lines, preSelected)
            dialog.favouriteCallback = fun(line: Line, favourite: Boolean) {
                if (favourite)
                    favouritesRepository.favourite(line)
                else
                    favouritesRepository.unfavourite(line)
            }
            dialog.dismissListener = { toggleCallback(it.isNotEmpty()) }
            dialog.show(activity.supportFragmentManager, "live-buses-config")
        }

        // The first call only starts the fetch. The dialog opens on a later call, once linesLoaded
        // is true.
        if (!linesLoaded)
        // if lines not loaded, load them (for the first time)
            loadLines(activity.lifecycleScope)
        else settingsDialog()
    }
}
