/*
 * Keeps a list of items and shows those with a location inside the padded camera viewport as
 * Google Maps markers, whose tags hold the items they show. updateItemSet merges new items by
 * identifier into loadedItems and removes markers whose items are gone. refreshOverlays then
 * launches one coroutine per item, stored in pendingRenders under the item's identifier, to
 * create, update, hide or remove its marker. Map changes run on Dispatchers.Main, and
 * markerUpdater styles each rendered marker. Nothing touches the map until connect supplies one,
 * and selectedMarker is kept through clears, zoom cut-offs and viewport changes.
 */
package com.fensanix.moose.util

import android.content.Context
import com.fensanix.mapping.ui.util.visibleBounds
import com.fensanix.mapping.ui.util.zoomTo
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * markerUpdater gets newMarker true only when that render added the marker. itemLocationProvider
 * returning null skips the item. itemIdentifier is the key for merging, lookups and
 * pendingRenders. A marker belongs to this adapter only when its tag's exact runtime class equals
 * itemType, so subclass instances do not match.
 */
class MapMarkerAdapter<ObjectType>(
    val coroutineScope: CoroutineScope,
    val markerUpdater: (Marker, ObjectType, LatLng, isSelected: Boolean, newMarker: Boolean) -> Unit,
    val markerSelected: (Marker?, Marker?, ObjectType?) -> Unit,
    val itemLocationProvider: (ObjectType) -> LatLng?,
    val itemIdentifier: (ObjectType) -> Any,
    val itemType: Class<ObjectType>
) {

    /**
     * While null, the map-dependent methods return without doing anything.
     */
    private var map: GoogleMap? = null
    private var context: Context? = null
    var lastBearing: Float = 0f



    /**
     * Calls BitmapDescriptorUtils.empty() on every access; new markers start with this icon until
     * markerUpdater restyles them.
     */
    internal val emptyMarker: BitmapDescriptor
        get() = BitmapDescriptorUtils.empty()


    /**
     * Never removed by clearMarkers or the hide branch of refreshOverlays, and removed by clearAll
     * only when includeSelected is true.
     */
    var selectedMarker : Marker? = null
    /**
     * Restored on the previously selected marker in markerClick and on the deselected marker in
     * deselectMarker; markerClick raises the newly selected marker to 100 when zooming.
     */
    var defaultZIndex: Float = 0f
    /**
     * When true, viewport bounds are ignored, but minimumZoom still applies in both
     * refreshOverlays and clearMarkers.
     */
    var renderAll: Boolean = false
    /**
     * Markers added by refreshOverlays and not yet removed; refreshOverlays changes this list
     * inside Dispatchers.Main blocks.
     */
    val visibleMarkers: ArrayList<Marker> = arrayListOf()


    private val coroutineContext: CoroutineContext = Job() + Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * Holds at most one render job per identifier; a new render for the same identifier cancels
     * and replaces the old one.
     */
    val pendingRenders: HashMap<Any, Job> = hashMapOf()



    /**
     * Unique by itemIdentifier as long as items are only added through updateItemSet.
     */
    val loadedItems = arrayListOf<ObjectType>()

    /**
     * Should previously loaded items be kept when a new item set is supplied?
     * When false, the loaded items are replaced by each new set.
     */
    var retainHiddenItems: Boolean = true
    /**
     * When false, onCameraIdle does nothing, so markers stay as they are until updateItemSet or
     * requestRender is called.
     */
    var recycleItems: Boolean = true

    /**
     * -1 turns the zoom cut-off off. With 12, a camera idling at zoom 11.5 clears every marker
     * except the selected one.
     */
    var minimumZoom: Int = -1

    /**
     * Passed to visibleBounds to widen the area counted as visible.
     */
    var mapViewportPadding: Float = 100f


    fun connect(map: GoogleMap, context: Context) {
        this.context = context
        this.map = map
    }

    fun disconnect() {
        context = null
        map = null
    }


    /**
     * Only restyles markers when the bearing moved at least 10 from the last recorded value: for
     * example, from 0 to 9 returns early, while 12 updates them and stores 12.
     */
    fun onCameraMove(viewport: LatLngBounds, zoom: Float, bearing: Float) {
        if (abs(lastBearing - bearing) < 10) return
        lastBearing = bearing

        visibleMarkers.forEach {
            if(it.tag?.javaClass == itemType) markerUpdater(it, it.tag as ObjectType, it.position, it == selectedMarker, false)
        }
    }

    /**
     * Below minimumZoom, markers are cleared and no render is queued; otherwise all loaded items
     * are re-rendered against the viewport.
     */
    fun onCameraIdle(viewport: LatLngBounds, zoom: Float, bearing: Float) {
        if(recycleItems) {
            if (zoom < minimumZoom && minimumZoom != -1) {
                clearMarkers(viewport)
            } else {
                refreshOverlays(viewport)
            }
        }
    }


    fun onMapClick(latLng : LatLng) {

    }
    fun onMapLongClick(latLng : LatLng) {

    }

    /**
     * Pending renders are cancelled even without a map; markers and items are dropped only while
     * connected. With includeSelected false, the selected marker and the loaded item matching its
     * identifier survive.
     */
    fun clearAll(includeSelected: Boolean = true) {

        pendingRenders.forEach { (t, u) ->
            u.cancelChildren()
            u.cancel()
        }
        pendingRenders.clear()

        map?.also { map ->
            visibleMarkers.removeAll remove@{
                if(it == selectedMarker && !includeSelected) return@remove false
                it.remove()
                return@remove true
            }
            loadedItems.removeAll remove@{
                // Don't remove the item if we're told not to and we're tracking it in selectedMarker
                if( !includeSelected && selectedMarker?.takeIf { it.tag?.javaClass == itemType }?.tag != null && itemIdentifier(selectedMarker?.tag as ObjectType) == itemIdentifier(it)  ) return@remove false
                return@remove true
            }
            if(includeSelected) selectedMarker = null
        }
    }

    /**
     * Only markers are removed; loadedItems is kept, so a later refresh recreates them. Their
     * pending renders are cancelled so a running job cannot re-add them.
     */
    fun clearMarkers(viewport: LatLngBounds) {
        map?.also { map ->
            val zoom = map.cameraPosition.zoom
            visibleMarkers.removeAll remove@{ marker ->
                if ((minimumZoom != -1 && zoom < minimumZoom) || (!viewport.contains(marker.position) && !renderAll)) {
                    if(marker == selectedMarker) return@remove false
                    marker.tag?.also {
                        // The tag is cast without a class check, so markers here are assumed to
                        // carry ObjectType tags.
                        val keyId = itemIdentifier(it as ObjectType)
                        pendingRenders[keyId]?.cancelChildren()
                        pendingRenders[keyId]?.cancel()
                        pendingRenders.remove(keyId)
                    }
                    marker.remove()
                    return@remove true
                }
                return@remove false
            }

        }
    }


    /**
     * Call this method when you want the adapter to re-draw the visible markers from an updated list
     */
    fun updateItemSet(newItems: List<ObjectType>) {

        // Merges by identifier: loaded [A1, B] with new [A2, C] gives [A2, B, C], or [A2, C] when
        // retainHiddenItems is false, since the clear runs first.
        map?.also { map ->

            val viewport = map.visibleBounds(mapViewportPadding)
            val bearing = map.cameraPosition.bearing
            val zoom = map.cameraPosition.zoom

            if(!retainHiddenItems) loadedItems.clear()

            for(item in newItems) {
                val existingIndex = loadedItems.indexOfFirst { itemIdentifier(it) == itemIdentifier(item) }
                if(existingIndex > -1) {
                    loadedItems[existingIndex] = item
                } else {
                    loadedItems.add(item)
                }
            }

            /*
            Remove markers not in the global list
             */
            visibleMarkers.removeAll remove@{
                // Markers tagged with other types are left on the map untouched.
                if (it.tag?.javaClass != itemType) return@remove false
                if (it.tag != null) {
                    val keyResult = itemIdentifier(it.tag as ObjectType)
                    if (loadedItems.any {
                            itemIdentifier(it) == keyResult
                        }.not()) {
                        pendingRenders[keyResult]?.cancelChildren()
                        pendingRenders[keyResult]?.cancel()
                        pendingRenders.remove(keyResult)
                        it.remove()
                        return@remove true
                    } else {
                        return@remove false
                    }
                } else {
                    return@remove false
                }
            }

            // Runs after the merge and the stale-marker removal, so only surviving items get
            // render jobs.
            refreshOverlays(viewport)
        }
    }

    /**
     * Uses the same padded bounds as updateItemSet.
     */
    fun requestRender() {
        val map = map ?: return
        refreshOverlays(map.visibleBounds(mapViewportPadding))
    }

    /**
     * Re-renders the loaded items against the given bounds, cancelling any pending renders first
     */
    fun refreshOverlays(currentBounds: LatLngBounds) {
        // The zoom is read once here; the add step below reads the camera again because it may
        // move during the delay.
        map?.also map@{ map ->
            val zoom = map.cameraPosition.zoom
            loadedItems.forEachIndexed { index, item ->
                val keyId = itemIdentifier(item)

                pendingRenders[keyId]?.cancelChildren()
                pendingRenders[keyId]?.cancel()
                pendingRenders.remove(keyId)

                // Runs in the caller's scope, so that scope's dispatcher decides where the
                // location lookup and markerUpdater run.
                pendingRenders[keyId] = coroutineScope.launch rendering@{
                    val position = itemLocationProvider(item) ?: return@rendering
                    var marker = visibleMarkers.firstOrNull {
                        return@firstOrNull it.tag?.javaClass == itemType && itemIdentifier(it.tag as ObjectType) == keyId
                    }

                    // Is this marker inside the visible bounds or is it selected?
                    if ((currentBounds.contains(position) || renderAll) && (minimumZoom == -1 || zoom >= minimumZoom) || (marker != null && marker == selectedMarker)) {

                        // Stagger renders by their position in the list
                        delay(index * 10L)

                        // Decided by identifier rather than marker identity, so a marker
                        // re-created for the selected item becomes selectedMarker again at the
                        // assignment below.
                        var isSelected = selectedMarker?.takeIf { it.tag?.javaClass == itemType } !== null && itemIdentifier(selectedMarker!!.tag as ObjectType) == keyId
                        var new = false
                        ensureActive()

                        // Marker creation and tagging happen on the main thread; ensureActive
                        // stops a cancelled job before it adds a marker.
                        withContext(Dispatchers.Main) {
                            if (marker == null) {
                                val options = MarkerOptions().position(
                                    position
                                ).icon(emptyMarker)

                                ensureActive()
                                // If the camera zoomed out below minimumZoom during the delay, no
                                // marker is added and marker stays null.
                                if (minimumZoom == -1 || map.cameraPosition.zoom >= minimumZoom) {
                                    new = true
                                    marker = map.addMarker(options)
                                    visibleMarkers.add(marker!!)
                                }

                            }
                            // Also refreshes existing markers, so a replaced item and a moved
                            // position both reach the marker.
                            marker?.also {
                                it.tag = item
                                it.position = position
                                it.isVisible = true
                            }
                        }
                        if (isSelected) selectedMarker = marker
                        // Runs after withContext returns, on the launching scope's dispatcher.
                        marker?.also { markerUpdater(it, item, position, isSelected, new) }
                    } else {
                        // Reached when the item is out of bounds or the zoom is too low; the
                        // selected marker is left on the map.
                        if((marker == null || marker != selectedMarker)) {
                            // Markers outside the bounds are hidden and removed from the map.
                            // The visibleMarkers entry goes too, so the next render creates a
                            // fresh marker for the item.
                            marker?.takeIf { it !== selectedMarker }?.also {
                                it.isVisible = false
                                withContext(Dispatchers.Main) {
                                    it.remove()
                                    visibleMarkers.remove(it)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for markers not owned by this adapter. markerSelected receives the previous
     * selection before selectedMarker changes. When zooming, the camera goes to at least 17: from
     * 14 it zooms to 17, while at 18 it stays at 18.
     */
    fun markerClick(marker: Marker?, zoom : Boolean = true) : Marker? {
        if(marker?.tag?.javaClass != itemType) return null
        context?.also { context ->
            map?.also { map ->
                selectedMarker?.also { oldMarker ->
                    oldMarker.zIndex = defaultZIndex
                }
                markerSelected(selectedMarker, marker, marker?.tag as? ObjectType)
                selectedMarker = marker
                if(zoom) {
                    selectedMarker?.also {
                        it.zIndex = 100f
                        val newZoom = if(map.cameraPosition.zoom < 17f) 17f else map.cameraPosition.zoom
                        map.zoomTo(it.position, newZoom)
                    }
                }
            }
        }
        return marker
    }


    /**
     * Matches by identifier, so an updated copy of an item still finds its marker.
     */
    fun findMarkerForItem(item: ObjectType): Marker? {
        return visibleMarkers.firstOrNull { marker ->
            if(marker.tag?.javaClass != itemType) return@firstOrNull false
            return@firstOrNull itemIdentifier(item) == itemIdentifier(marker.tag as ObjectType)
        }
    }

    /**
     * Resets the given marker's zIndex, but always reports the current selectedMarker as the old
     * selection and clears it; does nothing unless the marker is owned by this adapter and both
     * context and map are set.
     */
    fun deselectMarker(marker : Marker? = selectedMarker) {
        if(marker?.tag?.javaClass != itemType) return
        context?.also { context ->
            map?.also { map ->
                marker?.zIndex = defaultZIndex
                markerSelected(selectedMarker, null, null)
                selectedMarker = null
            }
        }
    }



}
