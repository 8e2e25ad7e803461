/*
 * Turns ticket data into scannable images and signs bytes for them. signECDSA makes an ECDSA
 * signature using a PEM key pair, and dateTimeToString encodes a time as hex seconds from a fixed
 * reference instant. The two generators render a ZXing bit matrix into a black-and-white ARGB
 * bitmap. The methods share no state, but signing re-registers a security provider for the whole
 * process.
 */
package com.fensanix.puffin.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.aztec.encoder.Encoder
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.io.StringReader
import java.security.PrivateKey
import java.security.Security
import java.security.Signature
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.openssl.PEMKeyPair
import org.bouncycastle.openssl.PEMParser
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter
import org.joda.time.DateTime
import org.joda.time.Seconds

object BarcodeUtils {

    fun signECDSA(key: String, data: ByteArray): ByteArray {
        // Remove existing BouncyCastle provider and insert the full version at position 1
        val provider = BouncyCastleProvider()
        // This runs on every call: the provider is removed by name and reinserted at top priority
        // for the whole JVM, so any later algorithm lookup finds BouncyCastle first.
        Security.removeProvider(provider.name)
        Security.insertProviderAt(provider, 1)

        // Parse the PEM private key
        val pemParser = PEMParser(StringReader(key))
        val pemKeyPair = pemParser.readObject()

        val converter = JcaPEMKeyConverter().setProvider(provider)
        // The cast throws unless the PEM text holds a key pair, and a null from empty input also
        // fails here.
        val keyPair = converter.getKeyPair(pemKeyPair as PEMKeyPair)
        val privateKey: PrivateKey = keyPair.private

        // Sign the data with SHA256withECDSA
        val signature = Signature.getInstance("SHA256withECDSA", provider)
        signature.initSign(privateKey)
        signature.update(data)
        // ECDSA uses a random nonce, so signing the same bytes twice gives different DER-encoded
        // signatures.
        return signature.sign()
    }

    fun dateTimeToString(dateTime: DateTime): String {
        val seconds = Seconds.secondsBetween(DateTime("2010-01-01T00:00:00+00:00"), dateTime).seconds

        // The hex is unpadded and lowercase; for example, 255 seconds after the reference instant
        // gives "ff".
        return Integer.toHexString(seconds)

    }

    @JvmStatic
    fun generateQrCode(data: String, qrCodeSizePx: Int): Bitmap {
        val writer = QRCodeWriter()
        val hints = mutableMapOf<EncodeHintType, Any>()
        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.Q
        hints[EncodeHintType.MARGIN] = 0
        // With margin 0 the matrix has no quiet zone. The writer scales modules to fill the
        // requested square, and the result can be larger when the size is below the code's module
        // count.
        val bitMatrix = writer.encode(data, BarcodeFormat.QR_CODE, qrCodeSizePx, qrCodeSizePx, hints)

        val width = bitMatrix.width
        val height = bitMatrix.height
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
            }
        }

        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    @JvmStatic
    fun generateAztecCode(qrCodeSizePx: Int, data: ByteArray): Bitmap {

        // Encode the raw ticket data as an Aztec matrix, then render and scale it
        val encoder = Encoder.encode(data)
        val bitMatrix = encoder.matrix

        val width = bitMatrix.width
        val height = bitMatrix.height
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
            }
        }

        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        // The Aztec matrix has one pixel per module, so it is scaled to the target square. Passing
        // false turns off filtering, which keeps module edges hard instead of blurred.
        return Bitmap.createScaledBitmap(bitmap, qrCodeSizePx, qrCodeSizePx, false)

    }

}
