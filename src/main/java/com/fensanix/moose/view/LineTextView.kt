/*
 * Draws one or more transit lines or services as a single coloured label, and adds a warning icon
 * when the disruptions repository reports a matching disruption. Each of the three list setters
 * turns its input into ServiceLineWrapper items and then calls populate. populate styles the view
 * from the first item, joins the distinct names into the text and starts collecting disruptions.
 * Alerts arrive through populateAlert from that collector. The collector job is cancelled on
 * detach and rebuilt on reattach.
 */
package com.fensanix.moose.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.model.Colours
import com.fensanix.features.disruptions.api.repository.DisruptionsRepository
import com.fensanix.features.lines.api.JLegacyLine
import com.fensanix.features.lines.api.Line
import com.fensanix.features.services.api.JServiceListItem
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.getDrawable
import com.fensanix.framework.util.lifecycleOwner
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveInt
import com.fensanix.framework.util.tintDrawable
import com.fensanix.moose.R
import com.fensanix.moose.di.MooseConstants
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.util.filterHref
import javax.inject.Inject
import kotlinx.coroutines.Job

class LineTextView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : AppCompatTextView(context, attrs, defStyle), LifecycleObserver {

    @Inject
    lateinit var disruptionsRepository: DisruptionsRepository

    /**
     * Common form for all three input types: background and foreground hold resolved ARGB colour
     * ints, and href is the key used to match disruptions.
     */
    data class ServiceLineWrapper(val id: String, val name: String, val href:String, val background: Int, val foreground: Int)

    var showAlertIcon = true

    @DrawableRes
    var lineBackgroundDrawable: Int = R.drawable.line_bubble


    /**
     * Whichever setter ran last replaces this list completely, so setting lines after services
     * discards the service items.
     */
    internal var items: List<ServiceLineWrapper> = listOf()

    var services: List<JServiceListItem> = arrayListOf()
        set(value) {
            field = value
            mapServices()
            populate()
        }

    /**
     * This list is also passed to the disruption query in populate, even when the items came from
     * services or legacyLines.
     */
    var lines: ArrayList<Line> = arrayListOf()
        set(value) {
            field = value
            mapLines()
            populate()
        }

    var legacyLines: ArrayList<JLegacyLine> = arrayListOf()
        set(value) {
            field = value
            mapLegacyLines()
            populate()
        }

    private var marquee: Boolean = false

    private var owner: LifecycleOwner? = null

    private var disruptionJob: Job? = null

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    init {
        // Injection runs first so that disruptionsRepository is set before any setter can call
        // populate.
        context.mooseComponent().inject(this)

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.LineTextView, 0, 0)
        lineBackgroundDrawable = a.getResourceId(R.styleable.LineTextView_ltv_lineBackgroundDrawable, R.drawable.line_bubble)
        showAlertIcon = a.getBoolean(R.styleable.LineTextView_ltv_showAlertIcon, showAlertIcon)
        marquee = a.getBoolean(R.styleable.LineTextView_ltv_marquee, marquee)
        a.recycle()

        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.ltv_textSize))

        // When the rhombus flag is on, it overrides the XML values for both the drawable and
        // marquee.
        if (MooseConstants.rhombusEnabled) {
            lineBackgroundDrawable = R.drawable.rhombus
            marquee = true
        }

        // If no lifecycle owner is found, owner stays null and populate never starts a disruption
        // collector.
        context.lifecycleOwner()?.let { this.owner = it }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A rebuild happens only when the job was cancelled, as onDetachedFromWindow does; a job
        // that was never started is left alone.
        if (disruptionJob?.isCancelled == true) populate()
    }

    override fun onDetachedFromWindow() {
        disruptionJob?.cancel()
        super.onDetachedFromWindow()
    }

    private fun mapLines() {
        items = lines.map {
            ServiceLineWrapper(it.id, it.title, it.href, it.getLineBackgroundColour(context), it.getLineForegroundColour(context))
        }
    }

    private fun mapLegacyLines() {
        items = legacyLines.map {
            // Both the id and the self link must be present, otherwise the !! throws
            // NullPointerException while mapping.
            ServiceLineWrapper(it.id!!, it.title, it.links?.self()?.uri()!!, getBackgroundColour(it.colors, context), getForegroundColour(it.colors, context))
        }
    }

    fun mapServices() {
        items = services.map {
            ServiceLineWrapper(it.id!!, it.title, it.links?.self()?.uri()!!, getBackgroundColour(it.colors, context), getForegroundColour(it.colors, context))
        }
    }

    /**
     * A null or empty background falls back to the theme accent colour. Other values go to
     * Color.parseColor, which accepts forms such as #RRGGBB and throws IllegalArgumentException on
     * strings it cannot parse.
     */
    fun getBackgroundColour(colors: Colours?, context: Context): Int {
        return if (colors?.background.isNullOrEmpty()) {
            resolveColor(R.attr.accent_primary, context)
        } else {
            Color.parseColor(colors!!.background)
        }
    }

    fun getForegroundColour(colors: Colours?, context: Context): Int {
        // The foreground also falls back when only the background is missing, so text and bubble
        // keep the theme pairing instead of mixing sources.
        return if (colors?.background.isNullOrEmpty() || colors?.foreground.isNullOrEmpty()) {
            R.attr.text_accent_primary.resolveInt(context)
        } else {
            Color.parseColor(colors!!.foreground)
        }
    }

    /**
     * Needs at least one item, because first() throws NoSuchElementException on an empty list.
     * Only the first item decides the colours and the disruption query.
     */
    fun populate() {
        typeface = ResourcesCompat.getFont(context, R.font.medium)
        val backgroundColour = items.first().background
        setTextColor(items.first().foreground)

        // A value of -1 leaves the current background untouched and untinted.
        if (lineBackgroundDrawable != -1) {
            background = context.resources.getDrawable(lineBackgroundDrawable)

            // In a layer list, only the layer with id android.R.id.background is tinted; the other
            // layers keep their own colours.
            if (background is LayerDrawable) {
                val layerDrawable = background as LayerDrawable
                val backgroundDrawable = layerDrawable.findDrawableByLayerId(android.R.id.background)
                val tintedSvg = backgroundDrawable.tintDrawable(backgroundColour)
                (background as LayerDrawable).setDrawableByLayerId(android.R.id.background, tintedSvg)

            } else {
                background = background.tintDrawable(backgroundColour)
            }
        }
        gravity = Gravity.CENTER_VERTICAL or GravityCompat.START

        if (marquee) {
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.MARQUEE
            // A limit of -1 repeats the marquee forever, and isSelected must be true for the text
            // to scroll.
            marqueeRepeatLimit = -1
            isSelected = true
        }

        // Show each name only once, keeping the first occurrence
        val list = items
        val seen = mutableSetOf<String>()
        val duplicateNamesRemoved = list.filter { seen.add(it.name) }

        // For example, names A, B, A give the text "A, B".
        text = duplicateNamesRemoved.joinToString(separator = ", ") { it.name }

        val padding = Rect()

        // Padding is reset to the drawable's own values and any earlier warning icon is cleared,
        // so a repopulate without disruptions leaves no stale icon.
        background.getPadding(padding)
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        setPadding(padding.left, padding.top, padding.right, padding.bottom)
        compoundDrawablePadding = 0
        // This coroutine is tied to the owner's lifecycle and is suspended while not resumed. Each
        // call to populate() replaces the previous collector rather than adding another.
        disruptionJob?.cancel()
        disruptionJob = owner?.lifecycleScope?.launchWhenResumed {
            // The alert shows if any item, not only the first one, has disruptions left after
            // filterHref with its href.
            disruptionsRepository.getFilteredDisruptionFlow(items.first().href, lines).collect { result ->
                if(result is DisruptionsRepository.Result.Success)
                    items.any { result.disruptions.filterHref(it.href).isNotEmpty() }.let {
                        populateAlert(it)
                    }
            }
        }
    }

    /**
     * A call with false changes nothing, so the icon is only ever removed by populate.
     */
    internal fun populateAlert(hasDisruptions: Boolean = false) {
        if (showAlertIcon){

            if (hasDisruptions) {
                val backgroundColour = items.first().background
                val iconColour = items.first().foreground

                val padding = Rect()
                background.getPadding(padding)
                val warningDrawable = context.getDrawable(R.drawable.ic_nav_planned_disruptions, iconColour)
                // The icon is a square one text line high, with a 4dp gap to the text.
                warningDrawable.setBounds(0, 0, lineHeight, lineHeight)
                setCompoundDrawables(null, null, warningDrawable, null)
                compoundDrawablePadding = 4.dip(context)
                if (!MooseConstants.rhombusEnabled)
                    // A right padding of 24px from the drawable becomes 12px here. In rhombus mode
                    // the right padding stays full and the top and bottom padding become 0
                    // instead.
                    setPadding(padding.left, padding.top, padding.right / 2, padding.bottom)
                else
                    setPadding(padding.left, 0, padding.right, 0)
            }
        }
    }
}
