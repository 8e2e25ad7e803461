/*
 * Converts TimetableEmbeds to and from a JSON object with three keys, handing each value to a
 * Moshi adapter for DirectionObject, a list of Waypoint or a list of Journey. fromJson records the
 * keys it saw in a bit mask. It builds the object directly when all three were present, and
 * otherwise through a cached constructor that fills the missing ones from their defaults. toJson
 * always writes all three keys in a fixed order.
 */
package com.fensanix.features.lines

import com.fensanix.features.linejourney.api.Journey
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("SpellCheckingInspection", "DEPRECATION")
class TimetableEmbedsJsonAdapter(moshi: Moshi) : JsonAdapter<TimetableEmbeds>() {
    /**
     * Each name's position here is the index selectName returns, matching the 0, 1 and 2 branches
     * below. Unknown keys give -1 and are skipped together with their values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "transmodel:direction", "timetable:waypoint", "timetable:journey"
    )
    private val directionObjectAdapter: JsonAdapter<DirectionObject> =
        moshi.adapter(DirectionObject::class.java, emptySet(), "direction")
    private val arrayListOfWaypointAdapter: JsonAdapter<ArrayList<Waypoint>> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Waypoint::class.java), emptySet(), "waypoints")
    private val arrayListOfJourneyAdapter: JsonAdapter<ArrayList<Journey>> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Journey::class.java), emptySet(), "journeys")

    @Volatile
    private var constructorRef: Constructor<TimetableEmbeds>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(TimetableEmbeds)"

    override fun fromJson(reader: JsonReader): TimetableEmbeds? {
        var direction: DirectionObject? = null
        var waypoints: ArrayList<Waypoint>? = null
        var journeys: ArrayList<Journey>? = null
        // Uses one bit per property, all starting set: bit 0 for direction, bit 1 for waypoints
        // and bit 2 for journeys. A repeated key overwrites the earlier value and clears the same
        // bit again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected with an exception naming both the property
                    // and the key. A missing key is handled differently and falls back to the
                    // default.
                    direction = this.directionObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("direction", "transmodel:direction", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    waypoints = this.arrayListOfWaypointAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waypoints", "timetable:waypoint", reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    journeys = this.arrayListOfJourneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("journeys", "timetable:journey", reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()
        // When all three keys were read, the mask is -1 with its three low bits cleared, which is
        // -8. For example, if only "timetable:waypoint" is present the mask stays 0xFFFFFFFD,
        // which is -3, so the defaults constructor builds a new DirectionObject and an empty
        // journey list.
        return if (mask0 == -8) {
            TimetableEmbeds(direction!!, waypoints!!, journeys!!)
        } else {
            val localConstructor: Constructor<TimetableEmbeds> = this.constructorRef ?:
            TimetableEmbeds::class.java.getDeclaredConstructor(DirectionObject::class.java, ArrayList::class.java, ArrayList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(direction, waypoints, journeys, mask0, null)
        }
    }

    /**
     * Throws on a null value, and the !! on writer also throws when the writer is null.
     */
    override fun toJson(writer: JsonWriter?, value_: TimetableEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer!!.beginObject()
        writer.name("transmodel:direction")
        this.directionObjectAdapter.toJson(writer, value_.direction)
        writer.name("timetable:waypoint")
        this.arrayListOfWaypointAdapter.toJson(writer, value_.waypoints)
        writer.name("timetable:journey")
        this.arrayListOfJourneyAdapter.toJson(writer, value_.journeys)
        writer.endObject()
    }
}
