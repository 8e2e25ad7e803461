/*
 * Draws the assigned ticket barcode as a black-and-white QR bitmap sized to this view. Setting
 * barcode or activationDate, or a size change, calls refresh. refresh asks content() for a string
 * and encodes it with ZXing. The properties can be set in any order, because refresh clears the
 * image until there is content to show. An InitBarcode draws nothing until activationDate is also
 * set.
 */
package com.fensanix.features.tickets.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.fensanix.features.tickets.api.InitBarcode
import com.fensanix.features.tickets.api.PassengerBarcode
import com.fensanix.features.tickets.api.TicketerBarcode
import com.fensanix.features.tickets.api.UserTicketBarcode
import com.fensanix.puffin.util.generateBarcodeData
import com.fensanix.puffin.util.generateQrData
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import org.joda.time.DateTime

/**
 * Shows a ticket's barcode as a QR code. The content changes with time (signed transient records,
 * time-based codes), so it is made again on every draw request.
 */
class BarcodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Only the InitBarcode branch of content() reads this. Setting it encodes again at once.
     */
    var activationDate: DateTime? = null
        set(value) {
            field = value
            refresh()
        }

    /**
     * Decides which branch of content() runs. Null, or a type not listed there, clears the image.
     */
    var barcode: UserTicketBarcode? = null
        set(value) {
            field = value
            refresh()
        }

    /**
     * Width is 0 before the first layout, so an earlier refresh falls back to DEFAULT_SIZE. This
     * draws again at the real width once it is known.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        refresh()
    }

    /**
     * Encodes the current content; with nothing to show the image is cleared.
     */
    fun refresh() {
        val content = content()
        if (content == null) {
            setImageDrawable(null)
            return
        }
        // Only the width is used, so the code is always square. A 300 by 500 view gets a 300 by
        // 300 matrix.
        val size = if (width > 0) width else DEFAULT_SIZE
        // ISO-8859-1 keeps each char as one byte, the same mapping content() uses to turn
        // InitBarcode bytes into a String. A margin of 1 keeps the quiet zone narrow.
        val matrix = MultiFormatWriter().encode(
            content, BarcodeFormat.QR_CODE, size, size,
            mapOf(EncodeHintType.CHARACTER_SET to "ISO-8859-1", EncodeHintType.MARGIN to 1)
        )
        // Fills the pixels row by row. In a matrix 4 wide, index 5 is x = 1, y = 1.
        val pixels = IntArray(matrix.width * matrix.height) { index ->
            if (matrix.get(index % matrix.width, index / matrix.width)) Color.BLACK else Color.WHITE
        }
        setImageBitmap(Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888))
    }

    /**
     * InitBarcode bytes map one to one onto chars through ISO-8859-1. The encoder's matching
     * charset then writes the same bytes into the code.
     */
    private fun content(): String? = when (val code = barcode) {
        is InitBarcode -> activationDate?.let { String(code.generateBarcodeData(it), Charsets.ISO_8859_1) }
        is TicketerBarcode -> code.generateQrData()
        is PassengerBarcode -> code.generateQrData()
        else -> null
    }

    companion object {
        private const val DEFAULT_SIZE = 512
    }
}
