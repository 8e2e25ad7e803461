/*
 * Decodes the current-user resource. verifications reads the href of the verifications link and is
 * null when the link or its href is missing.
 */
package com.fensanix.features.verification.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The current user as the ticketing service knows them: links to their picture, verifications and
 * verification requirements.
 */
@JsonClass(generateAdapter = true)
class TicketingUser(
    @Json(name = "_links") var links: TicketingUserLinks = TicketingUserLinks()
) {
    val verifications: String? get() = links.verificationsLink?.href
}
