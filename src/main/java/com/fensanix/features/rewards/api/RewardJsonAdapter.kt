/*
 * Converts Reward to and from JSON with Moshi. fromJson reads the keys in any order, tracks in a
 * bit mask which of the seven constructor fields were seen, and builds the object in one of two
 * ways. With all seven present it calls the constructor directly; otherwise it calls the Kotlin
 * default-arguments constructor through reflection, so missing fields get their declared defaults.
 * translations and videos are not constructor parameters, so they are assigned afterwards. toJson
 * writes all nine keys in a fixed order.
 */
package com.fensanix.features.rewards.api

import com.fensanix.features.attractions.api.WhatsOnImage
import com.fensanix.features.attractions.api.WhatsOnUri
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

@Suppress("UNCHECKED_CAST")
internal class RewardJsonAdapter(moshi: Moshi) : JsonAdapter<Reward>() {
  /**
   * selectName returns a key's index in this list, so the order here fixes which when branch
   * handles each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "title", "body",
      "field_location", "field_lead_image", "field_website", "field_business", "translations",
      "videos")

  /**
   * One adapter serves uuid, title, body and field_business, since all four hold lists of
   * StringValue.
   */
  private val arrayListOfStringValueAdapter: JsonAdapter<ArrayList<StringValue>> = 
      moshi.adapter<ArrayList<StringValue>>(Types.newParameterizedType(ArrayList::class.java,
      StringValue::class.java), emptySet(), "uuid")

  private val arrayListOfPointAdapter: JsonAdapter<ArrayList<Point>> = 
      moshi.adapter<ArrayList<Point>>(Types.newParameterizedType(ArrayList::class.java,
      Point::class.java), emptySet(), "locations")

  private val arrayListOfWhatsOnImageAdapter: JsonAdapter<ArrayList<WhatsOnImage>> =
      moshi.adapter<ArrayList<WhatsOnImage>>(Types.newParameterizedType(ArrayList::class.java,
      WhatsOnImage::class.java), emptySet(), "images")

  /**
   * Also used for the videos key.
   */
  private val arrayListOfWhatsOnUriAdapter: JsonAdapter<ArrayList<WhatsOnUri>> =
      moshi.adapter<ArrayList<WhatsOnUri>>(Types.newParameterizedType(ArrayList::class.java,
      WhatsOnUri::class.java), emptySet(), "websites")

  private val arrayListOfContentLanguageAdapter: JsonAdapter<ArrayList<ContentLanguage>> =
      moshi.adapter<ArrayList<ContentLanguage>>(Types.newParameterizedType(ArrayList::class.java,
      ContentLanguage::class.java), emptySet(), "translations")

  /**
   * Caches the reflective constructor lookup; if two threads race, each does the lookup once and
   * stores the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Reward>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Reward").append(')') }

  override fun fromJson(reader: JsonReader): Reward {
    var uuid0: ArrayList<StringValue>? = null
    var titles0: ArrayList<StringValue>? = null
    var bodies0: ArrayList<StringValue>? = null
    var locations0: ArrayList<Point>? = null
    var images0: ArrayList<WhatsOnImage>? = null
    var websites0: ArrayList<WhatsOnUri>? = null
    var business0: ArrayList<StringValue>? = null
    var translations1: ArrayList<ContentLanguage>? = null
    var videos2: ArrayList<WhatsOnUri>? = null
    // Starts with every bit set; each constructor field clears its own bit (0x01 to 0x40) once its
    // value has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key not in options gives -1 and is skipped; a JSON null for a known key throws instead
      // of falling back to a default.
      when (reader.selectName(options)) {
        0 -> {
            uuid0 = arrayListOfStringValueAdapter.fromJson(reader)
            if (uuid0 == null) {
                throw Util.unexpectedNull("uuid", "uuid", reader)
            }
            mask0 = mask0 and 1.inv()
        }
        1 -> {
            titles0 = arrayListOfStringValueAdapter.fromJson(reader)
            if (titles0 == null) {
                throw Util.unexpectedNull("titles", "title", reader)
            }
            mask0 = mask0 and 2.inv()
        }
        2 -> {
            bodies0 = arrayListOfStringValueAdapter.fromJson(reader)
            if (bodies0 == null) {
                throw Util.unexpectedNull("bodies", "body", reader)
            }
            mask0 = mask0 and 4.inv()
        }
        3 -> {
            locations0 = arrayListOfPointAdapter.fromJson(reader)
            if (locations0 == null) {
                throw Util.unexpectedNull("locations", "field_location", reader)
            }
            mask0 = mask0 and 8.inv()
        }
        4 -> {
            images0 = arrayListOfWhatsOnImageAdapter.fromJson(reader)
            if (images0 == null) {
                throw Util.unexpectedNull("images", "field_lead_image", reader)
            }
            mask0 = mask0 and 0x10.inv()
        }
        5 -> {
            websites0 = arrayListOfWhatsOnUriAdapter.fromJson(reader)
            if (websites0 == null) {
                throw Util.unexpectedNull("websites", "field_website", reader)
            }
            mask0 = mask0 and 0x20.inv()
        }
        6 -> {
            business0 = arrayListOfStringValueAdapter.fromJson(reader)
            if (business0 == null) {
                throw Util.unexpectedNull("business", "field_business", reader)
            }
            mask0 = mask0 and 0x40.inv()
        }
        // translations has no mask bit because it is assigned after construction, not passed to
        // the constructor.
        7 -> {
            translations1 = arrayListOfContentLanguageAdapter.fromJson(reader)
            if (translations1 == null) {
                throw Util.unexpectedNull("translations", "translations", reader)
            }
        }
        8 -> {
            videos2 = arrayListOfWhatsOnUriAdapter.fromJson(reader)
            if (videos2 == null) {
                throw Util.unexpectedNull("videos", "videos", reader)
            }
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // skipValue skips a nested object or array as a whole.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All seven constructor fields present: call the constructor directly
    if (mask0 == -128) {
      // Each !! holds because a cleared bit means its branch ran and already rejected null.
      val instance = Reward(
          uuid = uuid0!!,
          titles = titles0!!,
          bodies = bodies0!!,
          locations = locations0!!,
          images = images0!!,
          websites = websites0!!,
          business = business0!!
      )
      // An absent key keeps whatever value the new instance already has.
      instance.translations = translations1 ?: instance.translations
      instance.videos = videos2 ?: instance.videos
      return instance
    } else {
      val localConstructorRef = constructorRef
      // Looks up the constructor that takes the seven lists, an int mask and a marker, and reuses
      // the cached one on later calls.
      val constructor: Constructor<Reward> = localConstructorRef ?: Reward::class.java
          .getDeclaredConstructor(ArrayList::class.java, ArrayList::class.java,
          ArrayList::class.java, ArrayList::class.java, ArrayList::class.java,
          ArrayList::class.java, ArrayList::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set bits mark parameters to default; e.g. with only field_business missing, mask0 is -128
      // or 0x40, which is -64, so business becomes an empty list while the null args for other
      // parameters are ignored only where their bits are set.
      val instance = constructor.newInstance(
          uuid0,
          titles0,
          bodies0,
          locations0,
          images0,
          websites0,
          business0,
          mask0,
          null
      )
      instance.translations = translations1 ?: instance.translations
      instance.videos = videos2 ?: instance.videos
      return instance
    }
  }

  /**
   * Writes every key, including empty lists, in the same order as options; a null Reward throws
   * instead of writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: Reward?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
    writer.name("field_business")
    arrayListOfStringValueAdapter.toJson(writer, value_.business)
    writer.name("translations")
    arrayListOfContentLanguageAdapter.toJson(writer, value_.translations)
    writer.name("videos")
    arrayListOfWhatsOnUriAdapter.toJson(writer, value_.videos)
    writer.endObject()
  }
}
