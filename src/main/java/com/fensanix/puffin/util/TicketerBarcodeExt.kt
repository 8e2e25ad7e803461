/*
 * Builds the QR content for a ticketer barcode. It picks the key whose validity window covers the
 * current moment, HMAC-SHA1 signs "userId,time,ticketId" with it, and joins the payload, time,
 * stored signature, client signature and valid-from date into one comma-separated string.
 */
package com.fensanix.puffin.util

import com.fensanix.features.tickets.api.TicketerBarcode
import com.fensanix.features.tickets.api.TicketerBarcodeKey

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import org.bouncycastle.util.encoders.Base64
import org.joda.time.DateTime

/**
 * Both comparisons are strict, so a key whose start or end is exactly now does not match; null
 * when none match.
 */
fun TicketerBarcode.getCurrentKey(): TicketerBarcodeKey? = keys.find { it.start.isBeforeNow && it.end.isAfterNow }

@Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
fun TicketerBarcode.generateQrClientSignature(currentDateTimeString: String): String {
    val data = "$userId,$currentDateTimeString,$ticketId"
    // Precondition: a current key must exist, or the !! throws NullPointerException.
    val secretKey = getCurrentKey()!!.key
    val signingKey = SecretKeySpec(secretKey.toByteArray(), "HmacSHA1")
    val mac = Mac.getInstance("HmacSHA1")
    mac.init(signingKey)

    // A 20-byte HMAC-SHA1 digest encodes to 28 Base64 characters.
    return Base64.toBase64String(mac.doFinal(data.toByteArray()))
}

@Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
fun TicketerBarcode.generateQrData(): String {
    // This one timestamp string is both signed and emitted, so the two always agree.
    val currentDateTimeString = BarcodeUtils.dateTimeToString(DateTime())
    val barcodeValidFromString = BarcodeUtils.dateTimeToString(validFrom)
    val signature = generateQrClientSignature(currentDateTimeString)
    val unsigned = 0
    val outputValidOffline = 1

    // this.signature is the barcode's stored value and the local signature is the freshly computed
    // one; the constants 0 and 1 go out as literal fields.
    return "$payload,$currentDateTimeString,$unsigned,${this.signature},$signature,$outputValidOffline,$barcodeValidFromString"
}
