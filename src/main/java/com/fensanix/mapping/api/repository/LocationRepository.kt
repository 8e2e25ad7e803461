/*
 * Wraps the fused location provider in a shared state flow of Result values that report
 * permission, adapter and service status alongside location fixes. Callers steer it through listen
 * and close, which change a counter flow. Each change cancels the running stream and starts either
 * a disabled status or a fresh stream that emits the last known fix and then live updates. The
 * live stream registers a provider callback and removes it when collection ends, and permission
 * and GPS state are read from GpsUtils on each start.
 */
package com.fensanix.mapping.api.repository

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.fensanix.framework.R
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ParamSingletonHolder
import com.fensanix.mapping.ui.util.GpsUtils
import com.fensanix.mapping.ui.util.GpsUtils.GpsState
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.tasks.asDeferred

@Singleton
class LocationRepository @Inject constructor(
    val context: Context,
    val requestType: LocationRequestType = LocationRequestType.Fine
) : CoroutineScope by MainScope() {

    /**
     * Listening carries no data, and LocationUpdate extends it, so a type check for Listening also
     * matches fixes.
     */
    sealed class Result{
        object PermissionRequired: Result()
        object DisabledListening: Result()
        object DeniedPermission: Result()
        object DisabledAdapter: Result()
        object Ignored: Result()
        open class Listening: Result()
        data class LocationUpdate(val location: Location): Listening()
    }
    companion object: ParamSingletonHolder<LocationRepository,Context>(::LocationRepository){
        const val REQUEST_PERMISSION = 24
    }

    private val provider = LocationServices.getFusedLocationProviderClient(context)

    // Positive values start listening, negative values stop it; every change restarts the listener flow.
    private val restart = MutableStateFlow(0)

    /**
     * Only live provider callbacks set this; the one-shot last known fix read in the listener
     * leaves it unchanged.
     */
    var lastLocation: Result.LocationUpdate? = null
        private set

    /**
     * When Play services are missing, the flow closes without emitting anything.
     */
    @SuppressLint("SwitchIntDef")
    private val _locationUpdates: Flow<Result> = callbackFlow {
        if (!hasServices) {
            this.close()
            return@callbackFlow
        }

        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // The provider's lastLocation is asserted non-null here; the fix is stored first
                // and then forwarded to the collector.
                lastLocation = Result.LocationUpdate(result.lastLocation!!)
                trySend(lastLocation!!)
            }
        }

        if (GpsUtils.hasLocationPermission(context)) {
            provider.requestLocationUpdates(
                requestType.provideRequest(),
                callback,
                Looper.getMainLooper()
            ).addOnFailureListener {
                // A failed registration closes the flow with that error, which reaches collectors
                // of the listener.
                this.close(it)
            }

            // Once registration is requested, GPS state picks the first status: Listening when on,
            // DisabledAdapter when off or unavailable.
            when (GpsUtils.getGpsState(context)) {
                GpsState.PermissionOnGpsOn -> trySend(Result.Listening())
                GpsState.PermissionOnGpsOff,
                GpsState.Unavailable -> trySend(Result.DisabledAdapter)
                else -> Unit
            }
        } else {
            // Without permission, a single status is sent and the flow closes at once, so
            // awaitClose runs immediately.
            when (GpsUtils.getGpsState(context)) {
                GpsState.PermissionOnGpsOff -> Result.DisabledAdapter
                GpsState.Unavailable -> Result.DisabledAdapter
                GpsState.PermissionOffCanPrompt -> Result.PermissionRequired
                GpsState.PermissionOffOpenSettings -> Result.Ignored
                else -> Result.DisabledListening
            }.also { trySend(it) }
            this.close()
        }
        awaitClose {
            provider.removeLocationUpdates(callback)
        }
    }

    private val hasServices: Boolean get() =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
            context,
            context.resources.getInteger(R.integer.google_play_services_version)
        ).let {
            it == ConnectionResult.SUCCESS
        }

    /**
     * transformLatest cancels the previous inner flow on each new counter value. Listen from 3
     * gives 4, and close from 4 gives -5. The magnitude always grows, so the StateFlow never drops
     * a repeated call as an equal value. The shared result keeps its upstream for 500 ms after the
     * last subscriber leaves, which lets the callback survive brief resubscriptions.
     */
    private val listener: StateFlow<Result> = restart.transformLatest{
        emitAll(
            if (!hasServices) flowOf(Result.DisabledListening)
            else if (it < 0) flowOf(Result.DisabledListening)
            else flow {
                // The cached fix is read only with permission; a null fix is skipped and live
                // updates follow.
                if (GpsUtils.hasLocationPermission(context) && hasServices) provider.lastLocation.asDeferred().await()?.let {
                    emit(Result.LocationUpdate(it))
                }
                emitAll(_locationUpdates)
            }
        )
    }.stateIn(this, SharingStarted.WhileSubscribed(500), initialValue = Result.DisabledListening)

    /**
     * The callback is never invoked when services are missing or the provider has no cached fix.
     */
    fun getLastLocation(callback: (LatLng) -> Unit){
        if(!hasServices) return
        @SuppressLint("MissingPermission")
        provider.lastLocation.addOnSuccessListener {
            if(it == null) return@addOnSuccessListener
            callback(it.let { LatLng(it.latitude,it.longitude) })
        }
    }

    fun locationFlow(autoListen: Boolean = true): Flow<Result> {
        if(autoListen) listen()
        return listener
    }

    fun close() {
        // close always yields a negative value, and listen always yields a positive one.
        restart.tryEmit(-(abs(restart.value)+1))
    }

    fun listen() {
        restart.tryEmit(abs(restart.value) + 1)
    }

    fun requestPermission(activity: BaseActivity){
        activity.permissionRequest.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Listening restarts only when permission is granted and GPS is on, and the return value
     * reports whether it did.
     */
    fun permissionResult(): Boolean{
        return when{
            GpsUtils.getGpsState(context) == GpsState.PermissionOnGpsOn-> listen().let{ true }
            else -> false
        }
    }

   /**
    * Reads the shared listener state, which stays DisabledListening until a collector starts it.
    */
   fun getStatus(): Result? = listener.value ?: when(GpsUtils.getGpsState(context)){
        GpsState.PermissionOnGpsOn,
        GpsState.PermissionOnGpsOff   -> Result.DisabledListening
        GpsState.PermissionOffOpenSettings -> Result.Ignored
        GpsState.PermissionOffCanPrompt -> Result.DeniedPermission
        else                      -> null
    }
}
