/*
 * Builds the intents that open the search screen and holds the extra keys that the screen and its
 * callers read. createRootIntent puts the three include flags and an optional hint resource on an
 * intent aimed at entryClass. createSearchWithPrefill builds on that intent and adds a starting
 * search term.
 */
package com.fensanix.features.search.di

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.features.search.ui.activity.SearchActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.locales.str
import com.fensanix.moose.R

open class SearchUiModule(context: Context) : UiModule(context) {

    override val entryClass: Class<out AppCompatActivity> = SearchActivity::class.java

    companion object {
        const val extra_placeholder = "search.placeholder"
        const val extra_term = "search.term"

        const val result_title = "result.title"
        const val result_location = "result.location"
        const val result_user_location = "result.user_location"
        const val extra_result = "search.result"

        const val config_include_places = "ui.places"
        const val config_include_timetables = "ui.timetables"
        const val config_include_tabs = "ui.tabs"
    }

    /**
     * Each flag is always written, so the activity takes the caller's value instead of its own
     * default.
     */
    fun createRootIntent(
        context: Context,
        includePlaces: Boolean = true,
        includeTimetables: Boolean = true,
        includeTabs: Boolean = true,
        placeholder: Int = 0
    ): Intent {
        return Intent(context, entryClass).apply {
            // Zero means no custom hint, so the extra is left out and the activity keeps its
            // default hint resource.
            if (placeholder != 0) putExtra(extra_placeholder, placeholder)
            putExtra(config_include_places, includePlaces)
            putExtra(config_include_timetables, includeTimetables)
            putExtra(config_include_tabs, includeTabs)
        }
    }

    fun createSearchWithPrefill(context: Context, searchTerm: String, includePlaces: Boolean = true, includeTimetables: Boolean = true, includeTabs: Boolean = true, placeholder: Int = 0): Intent {
        return createRootIntent(context, includePlaces, includeTimetables, includeTabs, placeholder).apply {
            // A term equal to the localized my-location label is not prefilled, so the screen
            // opens with an empty query.
            if (searchTerm != str(R.string.common_my_location)) {
                putExtra(extra_term, searchTerm)
            }
        }
    }

}
