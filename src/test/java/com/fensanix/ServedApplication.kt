/*
 * Touches AppRun.server only for its getter's side effect, so one server is running before the
 * inherited start-up code runs.
 */
package com.fensanix

/**
 * The manifest's Application, with the run's replacement server started first, as the operator's server is up before
 * a phone starts the app (its start loads the config). robolectric.properties names it.
 */
class ServedApplication : FensanixApplication() {
    override fun onCreate() {
        AppRun.server
        super.onCreate()
    }
}
