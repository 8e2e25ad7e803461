/*
 * Migrates the stored starting-screen preference from the lines list to the services screen, run
 * by invoking the object on a SharedPreferences. It acts only when config enables the services
 * list but not the lines list. It then records a marker key so it does not run again, and it edits
 * the same preferences object it returns.
 */
package com.fensanix.api.migration

import android.content.SharedPreferences
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.ConfigComponent

class UserPreferencesMigration(
        val config: ConfigComponent
) : (SharedPreferences) -> SharedPreferences {
    override fun invoke(from: SharedPreferences): SharedPreferences {
        migrateStartingScreenPreferenceFromLinesToServices(from)
        return from
    }

    fun migrateStartingScreenPreferenceFromLinesToServices(from: SharedPreferences) {
        val migrationKey = "migrateStartingScreenPreferenceFromLinesToServices"
        // The marker is written only when the feature check passes, so a skipped run is retried on
        // every later call.
        if (from.contains(migrationKey)) {
            return
        }

        val currentValue = from.getString("initial_screen", null)
        // The == true comparison treats a missing or null feature flag as disabled.
        val linesListEnabled = config.features()[ConfigFeatureKey.linesList] == true
        val servicesListEnabled = config.features()[ConfigFeatureKey.servicesList] == true

        // The marker is still set when the stored screen is something else, so that value is left
        // untouched for good.
        if (linesListEnabled || !servicesListEnabled) {
            return
        }

        val editor = from.edit()
        editor.putBoolean(migrationKey, true)
        if (currentValue == "LinesListActivity") {
            editor.putString("initial_screen", "ServicesActivity")
        }
        // commit writes synchronously, so the change is on disk before invoke returns.
        editor.commit()
    }
}
