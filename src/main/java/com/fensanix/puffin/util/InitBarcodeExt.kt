/*
 * Builds an InitBarcode payload of four records, each ended by a 0x0A byte. The last record is a
 * Base64 ECDSA signature, made with the transient key, over the first three records and their
 * separators.
 */
package com.fensanix.puffin.util

import com.fensanix.features.tickets.api.InitBarcode
import org.bouncycastle.util.encoders.Base64
import org.joda.time.DateTime

fun InitBarcode.generateTransientRecord(activationDate: DateTime, currentDate: DateTime = DateTime.now()): ByteArray {

    // Each instant is cut to whole seconds before subtracting, so 10,500 ms and 12,400 ms give 2.
    // A currentDate before activation gives a negative offset.
    val timeOffset = ((currentDate.toInstant().millis / 1000) - (activationDate.toInstant().millis / 1000))
    return "${this.transientKeyVersion},${timeOffset},${this.validFor}".toByteArray()
}

fun InitBarcode.generateTransientSignature(activationDate: DateTime, currentDate: DateTime = DateTime.now()): ByteArray =
    Base64.encode(
        BarcodeUtils.signECDSA(
            this.transientKey,
            this.staticRecord.toByteArray()
                    + 0x0A.toByte()
                    + this.signature.toByteArray()
                    + 0x0A.toByte()
                    + this.generateTransientRecord(activationDate, currentDate)
                    + 0x0A.toByte()
        )
    )

/**
 * Both calls get the same currentDate, so the transient record emitted here matches the one that
 * was signed.
 */
fun InitBarcode.generateBarcodeData(activationDate: DateTime, currentDate: DateTime = DateTime.now()): ByteArray =
    this.staticRecord.toByteArray() + 0x0A.toByte() +
            this.signature.toByteArray() + 0x0A.toByte() +
            this.generateTransientRecord(activationDate, currentDate) + 0x0A.toByte() +
            this.generateTransientSignature(activationDate, currentDate) + 0x0A.toByte()
