/*
 * Reads the embeds object into stations and into lists of vehicles keyed by their JSON name. For
 * each entry, fromJson checks whether the name is "station" and parses that value as a station
 * list. Every other value is parsed as a vehicle list and stored under its name. toJson writes an
 * empty object.
 */
package com.fensanix.features.explore.api.adapter

import com.fensanix.features.explore.api.BikeShareApiEmbeds
import com.fensanix.features.explore.api.BikeShareStation
import com.fensanix.features.explore.api.BikeShareVehicle
import com.fensanix.framework.util.serialiser.JsonConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/*
Stations come as a single list under "station"; every other entry is a list of vehicles
under its own name, so each of those is parsed separately
 */
class BikeShareApiEmbedsJsonAdapter: JsonAdapter<BikeShareApiEmbeds>() {

    override fun fromJson(reader: JsonReader): BikeShareApiEmbeds {

        val vehicles = HashMap<String, List<BikeShareVehicle>>()
        val stations = ArrayList<BikeShareStation>()

        // A new Moshi with JsonConverter's adapters is built on each fromJson call; none is kept
        // between calls.
        val parser = JsonConverter.addAdapters(Moshi.Builder()).build()
        val vehicleListAdapter = parser.adapter<List<BikeShareVehicle>>(Types.newParameterizedType(List::class.java, BikeShareVehicle::class.java))

        reader.beginObject()
        while (reader.hasNext()) {

            // Only "station" is an option, so any other name gives -1 and is not consumed, which
            // lets nextName read it in the else branch.
            when(reader.selectName(JsonReader.Options.of("station"))) {
                0 -> { // stations
                    // nextSource hands over the whole value as raw JSON; a null result adds no
                    // stations.
                    parser.adapter<List<BikeShareStation>>(Types.newParameterizedType(List::class.java, BikeShareStation::class.java)).fromJson(reader.nextSource())?.let {
                        stations.addAll(it)
                    }
                }
                else -> { // vehicles, keyed by name
                    try {
                        // A JSON null is stored as an empty list; any exception while reading this
                        // entry is caught, leaving that key out of the map.
                        vehicles[reader.nextName()] = vehicleListAdapter.fromJson(reader.nextSource()) ?: arrayListOf()
                    } catch (e: Exception) {}
                }
            }
        }
        reader.endObject()

        return BikeShareApiEmbeds(
            vehicles = vehicles,
            stations = stations
        )
    }

    /**
     * The value is ignored, so the output is always {} whatever the embeds contain.
     */
    override fun toJson(writer: JsonWriter, value: BikeShareApiEmbeds?) {
        writer.beginObject()
        writer.endObject()
    }
}
