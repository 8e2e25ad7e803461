/*
 * Converts TopupsApiLinks to and from a JSON object with the keys "parent", "topup:category",
 * "topup:favorites" and "self". The first three are constructor parameters, and their presence is
 * tracked in a bitmask that chooses between the plain constructor and the reflective defaults
 * constructor. "self" is not passed to either constructor. It is read into a local and assigned
 * onto the built object afterwards, so only a present key changes it. One nullable Link adapter
 * serves both "parent" and "topup:favorites".
 */
package com.fensanix.features.tickets.api

import com.fensanix.api.model.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TopupsApiLinksJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TopupsApiLinks>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "parent", 
      "topup:category", 
      "topup:favorites", 
      "self")

  /**
   * Shared by the "parent" and "topup:favorites" keys in both directions.
   */
  private val nullableLinkAdapter: JsonAdapter<Link?> =
      moshi.adapter(Link::class.java, emptySet(), "parent")

  private val arrayListOfTopupCategoryAdapter: JsonAdapter<ArrayList<TopupCategory>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, TopupCategory::class.java),
      emptySet(), "categories")

  /**
   * Non-null Link adapter used only for "self", so a JSON null there fails on reading.
   */
  private val linkAdapter: JsonAdapter<Link> =
      moshi.adapter(Link::class.java, emptySet(), "self")

  @Volatile
  private var constructorRef: Constructor<TopupsApiLinks>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("TopupsApiLinks").append(')')
    }

  override fun fromJson(reader: JsonReader): TopupsApiLinks = try {
      reader.beginObject()
      var mask0 = -1
      var parent: Link? = null
      var categories: ArrayList<TopupCategory>? = null
      var favourites: Link? = null
      var self_: Link? = null
      while (reader.hasNext()) {
        when (reader.selectName(this.options)) {
          0 -> {
            
              parent = this.nullableLinkAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000001.inv()
          }
          1 -> {
            
              // The category list may be absent, in which case its default applies, but an
              // explicit JSON null throws.
              categories = this.arrayListOfTopupCategoryAdapter.fromJson(reader)
            if (categories == null) {
                throw Util.unexpectedNull("categories", "topup:category", reader)
              }
            mask0 = mask0 and 0x00000002.inv()
          }
          2 -> {
            
              favourites = this.nullableLinkAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000004.inv()
          }
          // "self" clears no mask bit because it never goes through a constructor; a null result
          // throws at once.
          3 -> self_ = this.linkAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("self", "self", reader)
          -1 -> {
            
              reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // 0xfffffff8 is -1 with bits 0 to 2 cleared, meaning all three constructor-backed keys were
      // present.
      val result = if (mask0 == 0xfffffff8.toInt()) {
          @Suppress("UNCHECKED_CAST") 
          TopupsApiLinks(
            parent,
            categories as java.util.ArrayList<TopupCategory>,
            favourites
          )
        } else {
          // For example, if "parent" and "topup:category" were read but "topup:favorites" was not,
          // the mask is 0xfffffffc, and bit 2 makes the constructor use the favourites default.
          val localConstructor = this.constructorRef ?:
              TopupsApiLinks::class.java.getDeclaredConstructor(
              Link::class.java,
              java.util.ArrayList::class.java,
              Link::class.java,
              Integer::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
          localConstructor.newInstance(
              parent,
              categories,
              favourites,
              mask0,
              null
          )
        }
      // When "self" was absent, self_ is null and the value the constructor gave self is kept.
      result.apply {
        this.self = self_ ?: this.self
      }
    } catch (expected_: Throwable) {
      throw expected_
    }

  override fun toJson(writer: JsonWriter, value_: TopupsApiLinks?): Unit = try {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("parent")
      this.nullableLinkAdapter.toJson(writer, value_.parent)
      writer.name("topup:category")
      this.arrayListOfTopupCategoryAdapter.toJson(writer, value_.categories)
      writer.name("topup:favorites")
      this.nullableLinkAdapter.toJson(writer, value_.favourites)
      writer.name("self")
      // Writes self through the non-null adapter, as fromJson requires.
      this.linkAdapter.toJson(writer, value_.self)
      writer.endObject()
      Unit
    } catch (expected_: Throwable) {
      throw expected_
    }
}
