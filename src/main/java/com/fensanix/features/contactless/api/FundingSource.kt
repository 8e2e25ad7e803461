/*
 * Models one saved payment card as it is read from and sent to the API, with JSON names mapped by
 * Moshi annotations. Every parameter has a default, so missing keys fall back to empty strings,
 * "unknown", null, CardType.UNKNOWN or false.
 */
package com.fensanix.features.contactless.api

import com.fensanix.features.checkout.api.CardType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FundingSource(
  @Json(name = "id") var id: String = "",
  @Json(name = "card_first_digits") var firstDigits: String = "",
  @Json(name = "card_last_digits") var lastDigits: String = "",
  @Json(name = "card_expiry_month") var expiryMonth: String = "",
  @Json(name = "card_expiry_year") var expiryYear: String = "",
  @Json(name = "form_factor") var formFactor: String = "unknown",
  @Json(name = "card_category") var category: String? = null,
  @Json(name = "card_scheme") var scheme: CardType? = CardType.UNKNOWN,
  @Json(name = "provider") var provider: String = "",
  @Json(name = "card_expired") var expired: Boolean? = false,
  @Json(name = "_links") var _links: FundingSourceLinks = FundingSourceLinks(),
  var isDefault: Boolean = false,
)
