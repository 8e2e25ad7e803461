/*
 * Lists the card brands a checkout payload can name, mapping each JSON string to a constant that
 * carries an integer code and a drawable for the brand image.
 */
package com.fensanix.features.checkout.api

import androidx.annotation.DrawableRes
import com.fensanix.puffin.R
import com.squareup.moshi.Json

/**
 * Entries that omit arguments take -1 and the blank image: DINERS_CLUB and GOOGLE keep -1 with
 * their own image, DISCOVER has code 2 with the blank image, and UNKNOWN takes both defaults.
 */
enum class CardType(val cardConstant: Int = -1, @DrawableRes val drawable: Int = R.drawable.img_card_type_blank) {
    @Json(name = "americanexpress")
    AMERICAN_EXPRESS(1, drawable = R.drawable.img_card_type_amex),
    @Json(name = "diners_club")
    DINERS_CLUB(drawable = R.drawable.img_card_type_diners_club),
    @Json(name = "discover")
    DISCOVER(2),
    @Json(name = "jcb")
    JCB(3, drawable = R.drawable.img_card_type_jcb),
    @Json(name = "mastercard")
    MASTERCARD(4, drawable = R.drawable.img_card_type_mastercard),
    @Json(name = "visa")
    VISA(5, drawable = R.drawable.img_card_type_visa),
    @Json(name = "google")
    GOOGLE(drawable = R.drawable.img_card_type_google),
    @Json(name = "unknown")
    UNKNOWN()
}
