/*
 * Converts a login token response between JSON and LoginApiResponse, mapping the snake_case names
 * and mapping "sub" to userId. One nullable String adapter serves the five text fields, and an Int
 * adapter serves "expires_in". fromJson clears one mask bit per name found; it builds directly
 * when all six were present and otherwise lets the constructor fill in defaults. toJson always
 * writes all six names.
 */
package com.fensanix.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginApiResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginApiResponse>() {
  @Volatile
  private var constructorRef: Constructor<LoginApiResponse>? = null

  /**
   * A name's position in this list is its case number in fromJson and also the bit it clears:
   * position n clears bit n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token",
      "expires_in",
      "token_type",
      "scope",
      "refresh_token",
      "sub")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "accessToken")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
      emptySet(), "expiresIn")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LoginApiResponse").append(')') }

  override fun fromJson(reader: JsonReader): LoginApiResponse? {
    var accessToken: String? = null
    // Placeholder only: when "expires_in" is missing, bit 1 stays set and the constructor ignores
    // this 0 in favor of the declared default.
    var expiresIn: Int? = 0
    var tokenType: String? = null
    var scope: String? = null
    var refreshToken: String? = null
    var userId: String? = null
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            accessToken = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x1.inv()
        }
        1 -> {
            // expires_in maps to a primitive Int, so an explicit JSON null throws, naming both the
            // property and the JSON key.
            expiresIn = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("expiresIn", "expires_in", reader)
            mask0 = mask0 and 0x2.inv()
        }
        2 -> {
            tokenType = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x4.inv()
        }
        3 -> {
            scope = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x8.inv()
        }
        4 -> {
            refreshToken = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x10.inv()
        }
        5 -> {
            userId = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x20.inv()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Seeing all six names leaves -1 with the low six bits cleared; expiresIn is then non-null,
    // which the !! below relies on.
    if (mask0 == 0xffffffc0.toInt()) {
      return LoginApiResponse(
        accessToken = accessToken,
        expiresIn = expiresIn!!,
        tokenType = tokenType,
        scope = scope,
        refreshToken = refreshToken,
        userId = userId
      )
    }
    // For example, a response without "scope" and "sub" ends with mask 0xffffffe8, with bits 3 and
    // 5 set, so scope and userId take their defaults.
    val localConstructor: Constructor<LoginApiResponse> = this.constructorRef ?:
        LoginApiResponse::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(accessToken, expiresIn, tokenType, scope, refreshToken,
        userId, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: LoginApiResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Whether null strings appear in the output depends on the writer's serializeNulls setting.
    writer.name("access_token")
    nullableStringAdapter.toJson(writer, value_.accessToken)
    writer.name("expires_in")
    intAdapter.toJson(writer, value_.expiresIn)
    writer.name("token_type")
    nullableStringAdapter.toJson(writer, value_.tokenType)
    writer.name("scope")
    nullableStringAdapter.toJson(writer, value_.scope)
    writer.name("refresh_token")
    nullableStringAdapter.toJson(writer, value_.refreshToken)
    writer.name("sub")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
