/*
 * Draws a ticket card whose status banner, expiry text and dimming follow a UserTicket, with
 * semicircular notches cut into both side edges level with the divider. populate picks one status
 * branch per call and resets visibility, alpha and elevation so a reused card shows only the
 * latest ticket. The notched outline is rebuilt from the divider position in applyEdgeTreatment,
 * first during construction and again whenever layout bounds change. Drawing is also clipped to a
 * path from the card style's shape, which onSizeChanged recomputes at each new size.
 */
package com.fensanix.puffin.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.fensanix.features.tickets.api.TicketStatus
import com.fensanix.features.tickets.api.UserTicket
import com.fensanix.features.tickets.ui.view.helper.TicketViewHelper
import com.fensanix.framework.util.asAbsoluteDisplay
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.setVisible
import com.fensanix.framework.view.StatusTextView
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.UserTicketViewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.ShapeAppearancePathProvider
import com.google.android.material.shape.ShapePath
import org.joda.time.DateTimeZone

class UserTicketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) :
    MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this card; it is
     * declared before init, so bindUi can already read it.
     */
    private val binding: UserTicketViewBinding =
        UserTicketViewBinding.inflate(layoutInflater, this, true)

    private val pathProvider = ShapeAppearancePathProvider()
    private val path = Path()
    private val rectF = RectF(0f, 0f, 0f, 0f)
    /**
     * Built from the same attrs and card style as the view, and used only to compute the clip path
     * in onSizeChanged.
     */
    private val shapeAppearance = ShapeAppearanceModel
        .builder(context, attrs, defStyleAttr, R.style.Widget_MaterialComponents_CardView)
        .build()

    init {
        bindUi()
    }

    private fun bindUi() {
        // At construction the view is not measured yet, so measuredHeight and divider.y are still
        // zero here; onLayout repeats this with real positions.
        applyEdgeTreatment()
        setCardBackgroundColor(resolveColor(R.attr.base1_primary, context))
    }

    fun populate(ticket: UserTicket) {
        with(binding) {
            // Hidden first so that only the branches that set expiry text show it again, and a
            // branch-less status leaves it hidden.
            expiryText.setVisible(false)
            val statusForTicket = ticket.statusForTicket

            with(unavailableBanner) {
                // Both branches set every alpha and the elevation, so a card reused for an
                // available ticket loses the dimming left by an unavailable one.
                if (!ticket.isAvailable) {
                    setVisible(true)
                    statusBanner.alpha = 0.4f
                    topContainer.alpha = 0.4f
                    bottomContainer.alpha = 0.4f
                    divider.alpha = 0.4f
                    this@UserTicketView.cardElevation = 0f
                } else {
                    setVisible(false)
                    statusBanner.alpha = 1f
                    topContainer.alpha = 1f
                    bottomContainer.alpha = 1f
                    divider.alpha = 1f
                    this@UserTicketView.cardElevation = 8f.dip(this@UserTicketView.context)
                }
            }

            ticketTitle.text = ticket.topup.title

            carnetLayout.setCarnet(ticket, statusForTicket == TicketStatus.ACTIVE)

            passengerClasses.setPassengerClasses(ticket.passengerClasses)

            // Order matters: an active ticket shows Active even when it has verification
            // requirements, and those requirements outrank INACTIVE and EXPIRED; if no branch
            // matches, the banner and status keep whatever an earlier call set.
            when {
                // Ticket is active, can be traveled on
                statusForTicket == TicketStatus.ACTIVE -> {
                    statusBanner.setBackgroundColor(resolveColor(R.attr.success_primary, context))

                    // Status banner
                    ticketStatus.status = StatusTextView.Status.Success(str(R.string.Ticket_Active))

                    // Date text
                    setActiveExpiryText(ticket)
                }
                ticket.hasVerificationRequirements() -> {
                    statusBanner.setBackgroundColor(resolveColor(R.attr.error_primary, context))
                    ticketStatus.status = StatusTextView.Status.Error(str(R.string.Ticket_Verification_Required))
                    setInactiveExpiryText(ticket)
                }
                statusForTicket == TicketStatus.INACTIVE -> {
                    statusBanner.setBackgroundColor(resolveColor(R.attr.warning_primary, context))

                    // Status banner
                    ticketStatus.status = StatusTextView.Status.Warning(str(R.string.Ticket_Activate_To_Travel))

                    // Date text
                    setInactiveExpiryText(ticket)
                }

                statusForTicket == TicketStatus.EXPIRED -> {
                    statusBanner.setBackgroundColor(resolveColor(R.attr.error_primary, context))

                    // Status banner
                    ticketStatus.status = StatusTextView.Status.Error(str(R.string.payment_method_expired))

                    // Date text
                    expiryText.setText(R.string.Ticket_Has_Expired)
                    expiryText.setVisible(true)
                }
            }
        }
    }

    private fun setActiveExpiryText(ticket: UserTicket) {
        with(binding) {
            // Carnet tickets get their own expiry wording; both strings take the formatted date as
            // an argument.
            val dateRes =
                if (ticket.isCarnet) R.string.ticket_carnet_expires else R.string.Ticket_Expires

            expiryText.text = str(
                id = dateRes,
                ticket.expiry.withZone(DateTimeZone.getDefault()).asAbsoluteDisplay()
            )

            expiryText.setVisible(true)
        }
    }

    private fun setInactiveExpiryText(ticket: UserTicket) = with(binding.expiryText) {
        text = TicketViewHelper.getTicketExpiryText(ticket)
        // Blank helper text hides the line instead of leaving an empty gap.
        setVisible(text.isNotBlank())
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Only rebuilt when bounds change, because the notch positions depend on measured height
        // and the divider's y.
        if (changed)
            applyEdgeTreatment()
    }

    private fun applyEdgeTreatment() {
        val leftEdge = AnchoredCutoutEdge().apply {
            cutDiameter = 12f.dip(context)
            // The left value is measured from the bottom because the left edge path runs from
            // bottom to top, so both notches center on the divider's y; with a 12dp cut the center
            // sits 6dp past topPosition.
            topPosition = measuredHeight - binding.divider.y - cutDiameter / 2
        }

        val rightEdge = AnchoredCutoutEdge().apply {
            cutDiameter = 12f.dip(context)
            topPosition = binding.divider.y - cutDiameter / 2
        }

        setShapeAppearanceModel(
            ShapeAppearanceModel.Builder()
                .setLeftEdge(leftEdge)
                .setRightEdge(rightEdge)
                .setAllCorners(CornerFamily.ROUNDED, 6f.dip(context))
                .build()
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Clips all drawing to the path from onSizeChanged; before the first size change that path
        // is still empty.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        rectF.right = w.toFloat()
        rectF.bottom = h.toFloat()
        // Uses scale 1 and the style-based model, not the notched model, so the clip follows the
        // plain card outline.
        pathProvider.calculatePath(shapeAppearance, 1f, rectF, path)
        super.onSizeChanged(w, h, oldw, oldh)
    }

    class AnchoredCutoutEdge : EdgeTreatment() {
        var cutDiameter: Float = 0f
        var topPosition: Float = 0f

        /**
         * Draws the edge as a straight line broken by a half circle of radius cutDiameter / 2
         * around topPosition, its depth scaled by interpolation.
         */
        override fun getEdgePath(
            length: Float,
            center: Float,
            interpolation: Float,
            shapePath: ShapePath
        ) {
            val r = cutDiameter / 2f
            val a = interpolation * 0f
            val b = (1 - interpolation) * r
            // With interpolation 0, b equals r and the ratio is 1, so the edge is drawn as a plain
            // straight line.
            if (b / r >= 1) {
                shapePath.lineTo(length, 0f)
                return
            }
            val rc = r + a
            val bc = b + a
            val dc = Math.sqrt((rc * rc - bc * bc).toDouble()).toFloat()
            val centerLeft = center - dc
            val centerRight = center + dc
            // With interpolation 1, b is 0, dc equals r and atan of dc/0 gives 90 degrees, so
            // sweep is 0.
            val angle = Math.toDegrees(Math.atan((dc / bc).toDouble())).toFloat()
            val sweep = ARC_QUARTER - angle
            shapePath.lineTo(centerLeft, 0f)
            val doubleA = 2 * a
            shapePath.addArc(centerLeft - a, 0f, centerLeft + a, doubleA, ANGLE_UP.toFloat(), angle)
            // In that case the arc starts at 180 degrees and sweeps minus 180, tracing a half
            // circle of radius r centered on topPosition, for example 6dp for the 12dp cut.
            shapePath.addArc(
                topPosition - r,
                -b - r,
                topPosition + r,
                -b + r,
                (ARC_HALF - sweep),
                2 * sweep - ARC_HALF
            )
            shapePath.addArc(
                centerRight - a,
                0f,
                centerRight + a,
                doubleA,
                (ANGLE_UP - angle),
                angle
            )
            shapePath.lineTo(length, 0f)
        }

        companion object {
            /**
             * 270 degrees is the start angle for the small corner arcs on each side of the notch.
             */
            private const val ANGLE_UP = 270
            private const val ANGLE_LEFT = 180
            private const val ARC_QUARTER = 90
            private const val ARC_HALF = 180
            private const val ROUNDED_CORNER_FAB_OFFSET = 1.75f
        }
    }

}
