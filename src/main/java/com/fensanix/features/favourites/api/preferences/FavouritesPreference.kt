/*
 * Keeps the favourites as a single JSON string of FavouritesApiLinks in SharedPreferences,
 * alongside the remote list id and its user id. Each favourite or unfavourite call reads the whole
 * object, changes one group and writes it back with apply. Every lookup decodes the JSON afresh.
 */
package com.fensanix.features.favourites.api.preferences

import android.content.SharedPreferences
import com.fensanix.api.Stop
import com.fensanix.api.model.Link
import com.fensanix.features.favourites.api.FavouritesApiLinks
import com.fensanix.features.journeyplanner.api.SavedJourney
import com.fensanix.features.lines.api.Line
import com.fensanix.framework.util.serialiser.JsonConverter
import com.fensanix.moose.util.toAbsHref
import com.fensanix.moose.util.toAbsLink
import com.squareup.moshi.Moshi
import java.util.UUID

/**
 * Local store of the favourites list: the links grouped as the API groups them, the id of the
 * remote list and the user it belongs to. Hrefs are kept absolute so local and remote entries
 * compare equal.
 */
class FavouritesPreference(private val prefs: SharedPreferences) {

    /**
     * Built on first use, with the shared JsonConverter adapters added to Moshi.
     */
    private val adapter by lazy {
        JsonConverter.addAdapters(Moshi.Builder()).build().adapter(FavouritesApiLinks::class.java)
    }

    /**
     * With nothing stored yet, or JSON that decodes to null, this yields an empty
     * FavouritesApiLinks.
     */
    fun retrieve(): FavouritesApiLinks =
        prefs.getString(KEY_LINKS, null)?.let { adapter.fromJson(it) } ?: FavouritesApiLinks()

    fun store(links: FavouritesApiLinks) {
        prefs.edit().putString(KEY_LINKS, adapter.toJson(links)).apply()
    }

    fun isFavourite(href: String): Boolean = isFavourite(href.toAbsLink())

    /**
     * All four groups are searched, unknown included, so an href counts as a favourite whichever
     * group holds it.
     */
    fun isFavourite(link: Link): Boolean = retrieve().let {
        val abs = link.href.toAbsHref()
        (it.lines + it.stops + it.plans + it.unknown).any { l -> l.href.toAbsHref() == abs }
    }

    fun favourite(stop: Stop) = update { it.stops.addIfMissing(stop.href) }
    fun favourite(line: Line) = update { it.lines.addIfMissing(line.href) }
    fun favourite(journey: SavedJourney) = update { it.plans.addIfMissing(journey.href) }

    fun unfavourite(stop: Stop) = update { it.stops.removeHref(stop.href) }
    fun unfavourite(line: Line) = update { it.lines.removeHref(line.href) }
    fun unfavourite(journey: SavedJourney) = update { it.plans.removeHref(journey.href) }

    /**
     * The id of the remote list, made once per install.
     */
    fun getListId(): String = prefs.getString(KEY_LIST_ID, null)
        ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_LIST_ID, it).apply() }

    fun getListUserId(): String = prefs.getString(KEY_LIST_USER_ID, "") ?: ""

    fun setListUserId(id: String) {
        prefs.edit().putString(KEY_LIST_USER_ID, id).apply()
    }

    /**
     * Each change rewrites the full JSON, not just the changed group.
     */
    private fun update(change: (FavouritesApiLinks) -> Unit) {
        store(retrieve().also(change))
    }

    /**
     * Calling favourite twice for the same href leaves one entry, because a match in absolute form
     * blocks the add.
     */
    private fun ArrayList<Link>.addIfMissing(href: String) {
        if (none { it.href.toAbsHref() == href.toAbsHref() }) add(href.toAbsLink())
    }

    /**
     * Removes every entry whose absolute href matches, duplicates included; an href that isn't
     * present changes nothing.
     */
    private fun ArrayList<Link>.removeHref(href: String) {
        removeAll { it.href.toAbsHref() == href.toAbsHref() }
    }

    companion object {
        private const val KEY_LINKS = "favourites_links"
        private const val KEY_LIST_ID = "favourites_list_id"
        private const val KEY_LIST_USER_ID = "favourites_list_user_id"
    }
}
