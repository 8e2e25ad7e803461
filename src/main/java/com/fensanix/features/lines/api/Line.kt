/*
 * Models a transport line read from JSON by a Moshi-generated adapter and passed between
 * components as a Parcelable. Getters derive display values with fallbacks: title from name, href
 * from the self link, operator from the embedded operator. The colour methods parse the optional
 * hex strings in colors and fall back to theme attributes resolved through a Context; the polyline
 * colour builds on the background colour.
 */
package com.fensanix.features.lines.api

import android.content.Context
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.core.graphics.ColorUtils
import com.fensanix.api.model.Colours
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveInt
import com.fensanix.framework.util.toLink
import com.fensanix.moose.R
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class Line(
        @field:Json(name = "id")
        var id: String = "",

        @field:Json(name = "name")
        var name: String = "",

        @field:Json(name = "title")
        var _title: String? = null,

        @field:Json(name = "description")
        var description: String = "",

        @field:Json(name = "detail")
        var detail: String? = null,

        @field:Json(name = "colors")
        var colors: Colours = Colours(),

        @field:Json(name = "_embedded")
        var embeds: LineEmbeds = LineEmbeds(),

        @field:Json(name = "_links")
        var links: LineLinks = LineLinks(),

        @field:Json(name = "href")
        var _href: String = "",

        @field:Json(name = "operator")
        var _operator: String? = null

) : Parcelable {

    /**
     * Fixed at construction, so later writes to _title or name do not change it.
     */
    val title: String = _title ?: name

    /**
     * Prefers _href; the setter replaces only links.self, which the getter shows only while _href
     * is empty.
     */
    var href: String
        get() = if (_href.isNotEmpty()) (_href) else (links.self.href)
        set(value) {
            links.self = value.toLink()
        }

    /**
     * E.g. title "1" with linked titles "2" and "3" gives "1, 2, 3", using joinToString's default
     * separator.
     */
    val lineNameWithLinkedLines: String get() {
        return arrayListOf(title, *links.lines.map { it.title }.toTypedArray()).joinToString()
    }

    val timetableLink: TimetableLink? get() {
        return links.timetable
    }

    val vehiclesLink: String? get() {
        return links.vehicles?.href
    }

    val shapesLink: String? get() {
        return links.shapes?.href
    }

    /**
     * Never null: ends at an empty string.
     */
    val operator: String get() {
        return _operator ?: embeds.operator?.code ?: ""
    }

    /**
     * With no brand the null-aware call yields null, which is not false, so the name shows; an
     * empty name becomes null.
     */
    val operatorName: String? get() {
        return if (embeds.brand?.showOperatorName() != false) embeds.operator?.name?.takeIf { it.isNotEmpty() } else null
    }

    val logoHref: String? get() {
        return embeds.brand?.links?.logo?.href
    }

    val brand: LineBrand? get() {
        return embeds.brand
    }

    val linkedLines: ArrayList<Line> get() {
        return this.links.lines
    }

    /**
     * The theme accent, used when no background is set, is returned as is. Colours at luminance
     * 0.6 or below in night mode are blended 35% toward 0xFFFFFF; others are blended 20% toward
     * transparent, e.g. 0xFFFF0000 becomes 0xCCCC0000 as every channel, alpha included, scales to
     * 80%.
     */
    fun getPolyLineBackgroundColour(context: Context): Int {
        val backgroundColourInt = getLineBackgroundColour(context)
        if (backgroundColourInt == R.attr.accent_primary.resolveColor(context)) {
            return backgroundColourInt
        }
        val colourIsDark = ColorUtils.calculateLuminance(backgroundColourInt) <= 0.6
        // Infix and binds tighter than ==, so the night bits are masked first.
        val isDarkMode = context.resources.configuration.uiMode and UI_MODE_NIGHT_MASK == UI_MODE_NIGHT_YES
        return if (isDarkMode && colourIsDark)
            ColorUtils.blendARGB(backgroundColourInt, 0xFFFFFF, 0.35f)
        else
            ColorUtils.blendARGB(backgroundColourInt, Color.TRANSPARENT, 0.2f)
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot read.
     */
    fun getLineBackgroundColour(context: Context): Int {
        return when (colors.background.isNullOrEmpty()) {
            true -> R.attr.accent_primary.resolveColor(context)
            else -> Color.parseColor(colors.background)
        }
    }

    /**
     * A missing background forces the theme text colour even if foreground is set, matching the
     * accent background chosen above.
     */
    fun getLineForegroundColour(context: Context): Int {
        return when {
            colors.background.isNullOrEmpty() -> R.attr.text_accent_primary.resolveInt(context)
            colors.foreground.isNullOrEmpty() -> R.attr.text_accent_primary.resolveInt(context)
            else -> Color.parseColor(colors.foreground)
        }
    }

    fun getLineSecondaryBackgroundColour(context: Context): Int {
        return when (colors.secondaryBackground.isNullOrEmpty()) {
            true -> R.attr.accent_primary.resolveColor(context)
            else -> Color.parseColor(colors.secondaryBackground)
        }
    }

    fun getLineSecondaryForegroundColour(context: Context): Int {
        return when {
            colors.secondaryBackground.isNullOrEmpty() -> R.attr.text_accent_primary.resolveInt(context)
            colors.secondaryForeground.isNullOrEmpty() -> R.attr.text_accent_primary.resolveInt(context)
            else -> Color.parseColor(colors.secondaryForeground)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order must match CREATOR; embeds and links are written inline with no type header, so they
     * are read back through their own CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(_title)
        parcel.writeString(description)
        parcel.writeString(detail)
        parcel.writeParcelable(colors, flags)
        embeds.writeToParcel(parcel, flags);
        links.writeToParcel(parcel, flags)
        parcel.writeString(_href)
        parcel.writeString(_operator)
    }

    companion object CREATOR : Parcelable.Creator<Line> {
        /**
         * The !! holds for parcels from writeToParcel, which writes these fields non-null.
         */
        override fun createFromParcel(parcel: Parcel): Line {
            return Line(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    _title = parcel.readString(),
                    description = parcel.readString()!!,
                    detail = parcel.readString(),
                    colors = parcel.readParcelable<Colours>(Line::class.java.classLoader)!!,
                    embeds = LineEmbeds.CREATOR.createFromParcel(parcel),
                    links = LineLinks.CREATOR.createFromParcel(parcel),
                    _href = parcel.readString()!!,
                    _operator = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Line?> {
            return arrayOfNulls(size)
        }
    }
}
