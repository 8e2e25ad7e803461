/*
 * Fills a PassengerBarcode body template to make QR text. It inserts an eight-digit HMAC-SHA1
 * time-based code, keyed by the hex key and stepped every interval seconds, and the Unix time in
 * seconds.
 */
package com.fensanix.puffin.util

import com.fensanix.features.tickets.api.PassengerBarcode
import dev.turingcomplete.kotlinonetimepassword.HmacAlgorithm
import dev.turingcomplete.kotlinonetimepassword.TimeBasedOneTimePasswordConfig
import dev.turingcomplete.kotlinonetimepassword.TimeBasedOneTimePasswordGenerator
import java.util.concurrent.TimeUnit
import okio.ByteString.Companion.decodeHex

fun PassengerBarcode.generateRot(unix: Long = System.currentTimeMillis()): String {
    val totpConfig = TimeBasedOneTimePasswordConfig(
        codeDigits = 8,
        hmacAlgorithm = HmacAlgorithm.SHA1,
        timeStep = this.interval.toLong(),
        timeStepUnit = TimeUnit.SECONDS
    )

    // The key must be valid even-length hex, because decodeHex throws otherwise.
    val totpgenerator = TimeBasedOneTimePasswordGenerator(
        secret = this.key.decodeHex().toByteArray(),
        config = totpConfig
    )

    return totpgenerator.generate(unix)
}

fun PassengerBarcode.generateQrData(unix: Long = System.currentTimeMillis()): String {
    val next = this.generateRot(unix)

    // The code and the timestamp come from the same unix millis, so they agree; for example,
    // 12,345 ms gives "12". Only the first occurrence of each placeholder is replaced.
    return this.body
        .replaceFirst("{totp}", next)
        .replaceFirst("{timestamp}", (unix / 1000).toString())
}
