/*
 * Derives a heartbeat state from the last refresh date stored in preferences and republishes it
 * every minute. recordHeartbeat stores a new date, resets the database-cleared flag and bumps the
 * trigger. Each trigger value cancels the running ticker and starts a new one, which recomputes
 * the state at once. The result is shared as a state flow started eagerly in the app scope, so it
 * holds Hidden until the first computation.
 */
package com.fensanix.api.repository

import com.fensanix.api.preference.HeartbeatPreferences
import com.fensanix.config.api.ConfigModuleKey
import com.fensanix.config.api.ConfigSettingsKey
import com.fensanix.config.di.ConfigComponent
import com.fensanix.framework.di.SharedAppScope
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import org.joda.time.DateTime
import org.joda.time.Seconds

@Singleton
class HeartbeatRepository @Inject constructor(
        val prefs: HeartbeatPreferences,
        val config: ConfigComponent,
        @SharedAppScope val appScope: CoroutineScope
) {
    /**
     * Holds a timestamp only to restart the ticker; the state flow ignores a value equal to the
     * current one, so two restarts in the same millisecond tick once.
     */
    private val _trigger = MutableStateFlow(0L)

    // Each trigger restarts a ticker that recalculates the state every REFRESH_TIMEOUT
    val heartbeatState: Flow<HeartbeatState> = _trigger
            .transformLatest {
                emitAll(flow {
                    // The loop ends only when cancelled, either by a newer trigger or by the app
                    // scope.
                    while (currentCoroutineContext().isActive) {
                        emit(calculateHeartbeatState())
                        delay(REFRESH_TIMEOUT)
                    }
                })
            }
            .stateIn(appScope, SharingStarted.Eagerly, HeartbeatState.Hidden)

    // Configured value, clamped between 40 seconds and MAXIMUM_HEARTBEAT
    val MAXIMUM_SECONDS_BEFORE_REFRESH: Int get() {
        // Reads the heartbeat entry from the puffin module settings and falls back to the key's
        // default when the module or entry is absent.
        val value = (config.settings()[ConfigModuleKey.puffin] as Map<ConfigSettingsKey, Any?>?)?.get(ConfigSettingsKey.heartbeat)
                ?: ConfigSettingsKey.heartbeat.default
        // A non-numeric value becomes MAXIMUM_HEARTBEAT; for example 30 becomes 40 and 500000
        // becomes 259200.
        return ((value as? Number)?.toInt() ?: MAXIMUM_HEARTBEAT).coerceAtLeast(40).coerceAtMost(MAXIMUM_HEARTBEAT)
    }

    fun restartHeartbeat() {
        appScope.launch {
            _trigger.emit(System.currentTimeMillis())
        }
    }

    /**
     * The date and flag are written before the restart so the first recomputed state sees them.
     */
    fun recordHeartbeat(record: DateTime = DateTime()) {
        prefs.recordRefreshDate(record)
        prefs.setDatabaseCleared(false)
        restartHeartbeat()
    }

    /**
     * Returns false when no refresh date has been recorded.
     */
    fun hasClockSetBack(now: DateTime = DateTime.now()) : Boolean = prefs.getLastRefreshDate()?.let { last ->
        now.isBefore(DateTime(last))
    } == true

    fun warnUser() : Boolean = hasItBeenMoreThan(MAXIMUM_SECONDS_BEFORE_WARNING)

    fun disableTravel() : Boolean = hasItBeenMoreThan(MAXIMUM_SECONDS_BEFORE_REFRESH)

    private fun hasItBeenMoreThan(maxSeconds: Int) : Boolean = prefs.getLastRefreshDate()?.let { last ->
        val now = DateTime.now()
        // The limit is inclusive: exactly 600 seconds already counts as a warning.
        Seconds.secondsBetween(DateTime(last), now).seconds >= maxSeconds
    } == true

    fun calculateHeartbeatState() : HeartbeatState =
            when (val last: DateTime? = prefs.getLastRefreshDate()) {
                null -> HeartbeatState.Hidden
                else -> when {
                    // A disabled state takes precedence over a warning; the flag is written only
                    // on the first such pass, and the state carries the current time, not the last
                    // refresh.
                    disableTravel() || hasClockSetBack() -> {
                        if (!prefs.wasDatabaseCleared()) { prefs.setDatabaseCleared(true) }
                        HeartbeatState.Disabled(DateTime.now())
                    }
                    warnUser() -> HeartbeatState.Warning(last)
                    else -> HeartbeatState.Beat(last)
                }
            }
    sealed class HeartbeatState {
        object Hidden : HeartbeatState()
        class Disabled(val refreshedTime: DateTime) : HeartbeatState()
        class Warning(val lastRefreshed: DateTime) : HeartbeatState()
        class Beat(val lastRefreshed: DateTime) : HeartbeatState()
    }

    companion object {
        /**
         * One minute in milliseconds; the warning limit is ten minutes and the heartbeat cap is
         * three days, both in seconds.
         */
        const val REFRESH_TIMEOUT: Long = 60 * 1000L
        const val MAXIMUM_SECONDS_BEFORE_WARNING: Int = 10 * 60
        const val MAXIMUM_HEARTBEAT: Int = 3 * 24 * 60 * 60
    }
}
