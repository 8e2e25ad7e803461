/*
 * Reads and writes an Attraction as one JSON object with eleven keys, each holding a list, and
 * maps JSON names such as field_location to the matching constructor argument. fromJson matches
 * each key against a fixed options table and decodes its value with the list adapter for that
 * element type. It also records in a bitmask which keys arrived. When every key arrived it calls
 * the primary constructor; otherwise it calls Attraction's default-arguments constructor, found
 * once by reflection and cached, so absent keys take their Kotlin defaults. toJson writes all
 * eleven keys back in the same fixed order.
 */
package com.fensanix.features.attractions.api

import com.fensanix.features.common.api.ContentLanguage
import com.fensanix.features.common.api.StringValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import net.callumtaylor.geojson.Point

/**
 * GENERATED MOSHI JSON ADAPTER
 */
class AttractionJsonAdapter(moshi: Moshi) : JsonAdapter<Attraction>() {
  /**
   * A key's position in this table is the index selectName returns, so this order must stay in
   * step with the when branches in fromJson; adding or moving a key means changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "title", "body",
      "field_location", "field_lead_image", "field_website", "field_video_link", "translations",
      "field_attraction_type", "field_accessibility", "field_area")

  /**
   * One adapter serves four keys (uuid, title, body and field_area), because all four hold lists
   * of StringValue.
   */
  private val arrayListOfStringValueAdapter: JsonAdapter<ArrayList<StringValue>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, StringValue::class.java),
      emptySet(), "uuid")
  
  private val arrayListOfPointAdapter: JsonAdapter<ArrayList<Point>> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Point::class.java), emptySet(), "locations")
  
  private val arrayListOfWhatsOnImageAdapter: JsonAdapter<ArrayList<WhatsOnImage>> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java, WhatsOnImage::class.java), emptySet(), "images")
  
  /**
   * Shared by field_website and field_video_link, which are both decoded as lists of WhatsOnUri.
   */
  private val arrayListOfWhatsOnUriAdapter: JsonAdapter<ArrayList<WhatsOnUri>> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java, WhatsOnUri::class.java), emptySet(), "websites")
  
  private val arrayListOfContentLanguageAdapter: JsonAdapter<ArrayList<ContentLanguage>> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java, ContentLanguage::class.java), emptySet(), "translations")
  
  private val arrayListOfEmbeddedAttractionTypeAdapter: JsonAdapter<ArrayList<EmbeddedAttractionType>> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java, EmbeddedAttractionType::class.java), emptySet(), "types")
  
  private val arrayListOfAccessibilityFieldAdapter: JsonAdapter<ArrayList<AccessibilityField>> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java, AccessibilityField::class.java), emptySet(), "accessibility")
  
  /**
   * Caches the reflective default-arguments constructor. It is volatile so a lookup made on one
   * thread is seen by others, and a race at worst repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Attraction>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Attraction").append(')')
  }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): Attraction {
    // Read once into a local so the null check and the call below see the same value.
    var localConstructor: Constructor<Attraction>? = constructorRef
    reader.beginObject()
    // Starts with every bit set, and bit n is cleared when the key at options index n is read, so
    // a bit still set means that argument was absent.
    var index = -1
    var uuid_: ArrayList<StringValue>? = null
    var titles: ArrayList<StringValue>? = null
    var bodies: ArrayList<StringValue>? = null
    var locations: ArrayList<Point>? = null
    var images: ArrayList<WhatsOnImage>? = null
    var websites: ArrayList<WhatsOnUri>? = null
    var videos: ArrayList<WhatsOnUri>? = null
    var translations: ArrayList<ContentLanguage>? = null
    var types_: ArrayList<EmbeddedAttractionType>? = null
    var accessibility: ArrayList<AccessibilityField>? = null
    var areas: ArrayList<StringValue>? = null
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options.
      when (reader.selectName(options)) {
        0 -> {
          uuid_ = arrayListOfStringValueAdapter.fromJson(reader)
          // An explicit JSON null is rejected rather than treated as absent, so only a missing key
          // can fall back to a default.
          if (uuid_ == null) {
             throw Util.unexpectedNull("uuid", "uuid", reader)
          }
          // Clears bit 0; the later branches clear bits 1 through 10 in the same way.
          index = index and (0x1).inv()
        }
        1 -> {
          titles = arrayListOfStringValueAdapter.fromJson(reader)
          if (titles == null) {
             throw Util.unexpectedNull("titles", "title", reader)
          }
          index = index and (0x2).inv()
        }
        2 -> {
          bodies = arrayListOfStringValueAdapter.fromJson(reader)
          if (bodies == null) {
             throw Util.unexpectedNull("bodies", "body", reader)
          }
          index = index and (0x4).inv()
        }
        3 -> {
          locations = arrayListOfPointAdapter.fromJson(reader)
          if (locations == null) {
             throw Util.unexpectedNull("locations", "field_location", reader)
          }
          index = index and (0x8).inv()
        }
        4 -> {
          images = arrayListOfWhatsOnImageAdapter.fromJson(reader)
          if (images == null) {
             throw Util.unexpectedNull("images", "field_lead_image", reader)
          }
          index = index and (0x10).inv()
        }
        5 -> {
          websites = arrayListOfWhatsOnUriAdapter.fromJson(reader)
          if (websites == null) {
             throw Util.unexpectedNull("websites", "field_website", reader)
          }
          index = index and (0x20).inv()
        }
        6 -> {
          videos = arrayListOfWhatsOnUriAdapter.fromJson(reader)
          if (videos == null) {
             throw Util.unexpectedNull("videos", "field_video_link", reader)
          }
          index = index and (0x40).inv()
        }
        7 -> {
          translations = arrayListOfContentLanguageAdapter.fromJson(reader)
          if (translations == null) {
             throw Util.unexpectedNull("translations", "translations", reader)
          }
          index = index and (0x80).inv()
        }
        8 -> {
          types_ = arrayListOfEmbeddedAttractionTypeAdapter.fromJson(reader)
          if (types_ == null) {
             throw Util.unexpectedNull("types_", "field_attraction_type", reader)
          }
          index = index and (0x100).inv()
        }
        9 -> {
          accessibility = arrayListOfAccessibilityFieldAdapter.fromJson(reader)
          if (accessibility == null) {
             throw Util.unexpectedNull("accessibility", "field_accessibility", reader)
          }
          index = index and (0x200).inv()
        }
        10 -> {
          areas = arrayListOfStringValueAdapter.fromJson(reader)
          if (areas == null) {
             throw Util.unexpectedNull("areas", "field_area", reader)
          }
          index = index and (0x400).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects and arrays included, so parsing
          // resumes at the next key and extra fields don't fail the read.
          reader.skipValue()
        }
      }
    }
    // A key that appears twice simply overwrites the earlier list, and its bit stays cleared.
    reader.endObject()
    // With bits 0 through 10 all cleared, -1 and not 0x7FF gives -2048, which means every key was
    // present. For example, if only field_area is missing, bit 10 stays set, index is -2048 + 1024
    // = -1024, and the reflective path runs.
    if (index == -2048) {
      // The !! assertions hold here because each branch that cleared a bit also stored a non-null
      // list.
      return Attraction(uuid_!!, titles!!, bodies!!, locations!!, images!!, websites!!, videos!!,
          translations!!, types_!!, accessibility!!, areas!!)
    } else {
      if (localConstructor == null) {
        // Kotlin's synthetic constructor for default arguments takes the eleven lists, an int mask
        // and a marker parameter.
        localConstructor =
            Attraction::class.java.getDeclaredConstructor(ArrayList::class.java,
            ArrayList::class.java, ArrayList::class.java, ArrayList::class.java,
            ArrayList::class.java, ArrayList::class.java, ArrayList::class.java,
            ArrayList::class.java, ArrayList::class.java, ArrayList::class.java,
            ArrayList::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Absent arguments are passed as null with their mask bit set, which tells the constructor
      // to use that parameter's default; the trailing null fills the marker slot.
      return localConstructor.newInstance(uuid_, titles, bodies, locations, images,
          websites, videos, translations, types_, accessibility, areas,
          index, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Attraction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written with the same names and in the same order as options, so fromJson can read
    // the output back.
    writer.beginObject()
    writer.name("uuid")
    arrayListOfStringValueAdapter.toJson(writer, value_.uuid)
    writer.name("title")
    arrayListOfStringValueAdapter.toJson(writer, value_.titles)
    writer.name("body")
    arrayListOfStringValueAdapter.toJson(writer, value_.bodies)
    writer.name("field_location")
    arrayListOfPointAdapter.toJson(writer, value_.locations)
    writer.name("field_lead_image")
    arrayListOfWhatsOnImageAdapter.toJson(writer, value_.images)
    writer.name("field_website")
    arrayListOfWhatsOnUriAdapter.toJson(writer, value_.websites)
    writer.name("field_video_link")
    arrayListOfWhatsOnUriAdapter.toJson(writer, value_.videos)
    writer.name("translations")
    arrayListOfContentLanguageAdapter.toJson(writer, value_.translations)
    writer.name("field_attraction_type")
    arrayListOfEmbeddedAttractionTypeAdapter.toJson(writer, value_.types)
    writer.name("field_accessibility")
    arrayListOfAccessibilityFieldAdapter.toJson(writer, value_.accessibility)
    writer.name("field_area")
    arrayListOfStringValueAdapter.toJson(writer, value_.areas)
    writer.endObject()
  }
}
