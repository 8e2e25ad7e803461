/*
 * Fetches release notes through ReleaseApiService, trims them to this app and its enabled config
 * modules, and drives the global menu highlight. checkForUpdates runs the whole path in the
 * background. It fetches with getReleaseNotes, then filters and sorts with process. It then
 * compares the first, newest release with the date stored in WhatsNewPreferences and writes the
 * result to FrameworkConstants.highlightMenuIcon, whose setter notifies highlightObserver.
 */
package com.fensanix.features.whatsnew.api.helper

import com.fensanix.R
import com.fensanix.api.ApiResponse
import com.fensanix.config.api.ConfigModuleKey
import com.fensanix.config.di.ConfigComponent
import com.fensanix.features.whatsnew.api.PassengerRelease
import com.fensanix.features.whatsnew.api.ReleaseFeatures
import com.fensanix.features.whatsnew.utils.WhatsNewPreferences
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.framework.di.SharedAppScope
import com.fensanix.locales.str
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Loads the release notes and keeps the menu highlight in step with the newest release the user
 * has not seen yet.
 */
@Singleton
class ReleaseRepository @Inject constructor(
    private val releaseApiService: ReleaseApiService,
    private val preferences: WhatsNewPreferences,
    private val config: ConfigComponent,
    @SharedAppScope private val appScope: CoroutineScope
) {

    /**
     * Returns the service's ApiResponse as it is; callers must check for ApiResponse.Success
     * before reading data.
     */
    suspend fun getReleaseNotes(): ApiResponse<ArrayList<PassengerRelease>> =
        releaseApiService.getReleaseNotes()

    /**
     * Keeps the releases that are displayed and meant for this app, with only the notes of the
     * modules switched on in config, newest first.
     */
    fun process(appName: String, releases: ArrayList<PassengerRelease>): ArrayList<PassengerRelease> {
        // Read once per call, so config module switches take effect on the next process call. A
        // key missing from the map counts as off, since only an explicit true keeps that section.
        val modules = config.modules()
        // A null display counts as shown, and a null or empty name means the release applies to
        // every app. The sort is stable, so releases with equal dates keep their input order.
        return ArrayList(
            releases
                .filter { it.display != false }
                .filter { it.name.isNullOrEmpty() || it.name == appName }
                .map {
                    // Writes the trimmed features back into each release object, so elements of
                    // the input list change as well. Example: with moose true and events false,
                    // moose notes stay, events becomes null, and additional is always kept.
                    it.features = ReleaseFeatures(
                        moose = it.features.moose.takeIf { modules[ConfigModuleKey.moose] == true },
                        user = it.features.user.takeIf { modules[ConfigModuleKey.user] == true },
                        puffin = it.features.puffin.takeIf { modules[ConfigModuleKey.puffin] == true },
                        events = it.features.events.takeIf { modules[ConfigModuleKey.events] == true },
                        additional = it.features.additional
                    )
                    it
                }
                .sortedByDescending { it.date }
        )
    }

    /**
     * Highlights the menu when the newest release is later than the last one the user has seen.
     */
    fun checkForUpdates() {
        // Returns at once, and the work runs on appScope. A non-Success response or an empty
        // filtered list leaves highlightMenuIcon as it was.
        appScope.launch {
            val response = getReleaseNotes()
            if (response is ApiResponse.Success) {
                process(str(R.string.app_name), response.data).firstOrNull()?.let {
                    // Equal dates give false, so the highlight needs a strictly newer release. The
                    // assignment runs on appScope's thread, and highlightObserver is called there
                    // too.
                    FrameworkConstants.highlightMenuIcon = it.date.isAfter(preferences.lastReleaseSeen())
                }
            }
        }
    }
}
