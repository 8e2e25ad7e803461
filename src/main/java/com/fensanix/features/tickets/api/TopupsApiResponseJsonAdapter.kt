/*
 * Converts TopupsApiResponse to and from a JSON object with the keys "href", "title",
 * "description", "_embedded" and "_links". One nullable String adapter handles the three text
 * keys. The two nested blocks go to whatever adapters the supplied Moshi provides for their types.
 * Only the three strings have constructor defaults, so only they are tracked in the bitmask that
 * chooses between the plain constructor and the reflective defaults constructor. An absent
 * "_embedded" or "_links" key simply leaves that value null.
 */
package com.fensanix.features.tickets.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TopupsApiResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TopupsApiResponse>() {
  /**
   * Each name's position is the index matched by the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "href", 
      "title", 
      "description", 
      "_embedded", 
      "_links")

  /**
   * Shared by "href", "title" and "description".
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "href")

  private val nullableTopupsApiEmbedsAdapter: JsonAdapter<TopupsApiEmbeds?> =
      moshi.adapter(TopupsApiEmbeds::class.java, emptySet(), "embeds")

  private val nullableTopupsApiLinksAdapter: JsonAdapter<TopupsApiLinks?> =
      moshi.adapter(TopupsApiLinks::class.java, emptySet(), "links")

  /**
   * Holds the defaults constructor once it has been found, so later parses skip the reflective
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TopupsApiResponse>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TopupsApiResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): TopupsApiResponse = try {
      reader.beginObject()
      var mask0 = -1
      var href: String? = null
      var title: String? = null
      var description: String? = null
      var embeds: TopupsApiEmbeds? = null
      var links: TopupsApiLinks? = null
      while (reader.hasNext()) {
        when (reader.selectName(this.options)) {
          0 -> {
            
              href = this.nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000001.inv()
          }
          1 -> {
            
              title = this.nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000002.inv()
          }
          2 -> {
            
              description = this.nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000004.inv()
          }
          // These two branches leave the mask alone because embeds and links have no defaults; a
          // missing key passes null.
          3 -> 
              embeds = this.nullableTopupsApiEmbedsAdapter.fromJson(reader)
          4 -> 
              links = this.nullableTopupsApiLinksAdapter.fromJson(reader)
          -1 -> {
            
              // Unknown keys are skipped as a name/value pair so the object stays in step.
              reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // 0xfffffff8 means all three string keys were present, so every argument is known.
      if (mask0 == 0xfffffff8.toInt()) {
        TopupsApiResponse(
            href,
            title,
            description,
            embeds,
            links
        )
      } else {
        // For example, if only "href" was present, the mask is 0xfffffffe; bits 1 and 2 are still
        // set, so title and description take their null defaults.
        val localConstructor = this.constructorRef ?:
            TopupsApiResponse::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            TopupsApiEmbeds::class.java,
            TopupsApiLinks::class.java,
            Integer::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
        // The trailing null fills the marker parameter, and mask0 selects which defaults apply.
        localConstructor.newInstance(
            href,
            title,
            description,
            embeds,
            links,
            mask0,
            null
        )
      }
    } catch (expected_: Throwable) {
      throw expected_
    }

  override fun toJson(writer: JsonWriter, value_: TopupsApiResponse?): Unit = try {
      // A null response is rejected, so callers must wrap this adapter with nullSafe to write
      // null.
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("href")
      this.nullableStringAdapter.toJson(writer, value_.href)
      writer.name("title")
      this.nullableStringAdapter.toJson(writer, value_.title)
      writer.name("description")
      this.nullableStringAdapter.toJson(writer, value_.description)
      // The JSON key names match the options list, so written output can be read back by fromJson.
      writer.name("_embedded")
      this.nullableTopupsApiEmbedsAdapter.toJson(writer, value_.embeds)
      writer.name("_links")
      this.nullableTopupsApiLinksAdapter.toJson(writer, value_.links)
      writer.endObject()
      Unit
    } catch (expected_: Throwable) {
      throw expected_
    }
}
