/*
 * Renders a vertical list of tappable price rows for a topup: a one-off purchase row first, then
 * one row per subscription plan in list order. Assigning topup rebuilds the rows and, when it is
 * non-null, preselects the one-off row. A tap clears every row, records the tapped row's child
 * index, reports the matching PricingOption through the public callback and then styles that row
 * as checked. selectedItem turns the stored index back into an option, which relies on row order
 * matching the plan list.
 */
package com.fensanix.features.tickets.ui.view

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import com.fensanix.features.tickets.api.Topup
import com.fensanix.features.tickets.api.TopupSubscriptionPlanLink
import com.fensanix.framework.util.asCurrencyUnit
import com.fensanix.framework.util.childViews
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.plu
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.StubTopupPriceOptionBinding

class TopupPriceOptionsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = LinearLayout.VERTICAL
        // The spacer is drawn between rows rather than added as a child, so child indices still
        // line up with selectedItem's mapping.
        dividerDrawable = R.drawable.spacer_4dp.resolveDrawable(context)
        showDividers = SHOW_DIVIDER_MIDDLE
    }

    sealed class PricingOption {
        object Single : PricingOption()
        data class Subscription(val plan: TopupSubscriptionPlanLink) : PricingOption()
    }

    /**
     * -1 means nothing is selected; bindView sets it to 0 whenever a topup is present.
     */
    private var selectedIndex = -1
    var topup: Topup? = null
        set(value) {
            field = value
            bindView()
        }

    /**
     * The private onItemSelected(View) below shares this name, and the click lambdas, which pass a
     * View, resolve to that overload.
     */
    var onItemSelected: (PricingOption) -> Unit = {}

    private fun bindView() {
        removeAllViews()
        // A null topup leaves the list empty.
        val topup = topup ?: return

        val singlePurchaseView = StubTopupPriceOptionBinding.inflate(layoutInflater, this, false)
        singlePurchaseView.icon.setImageResource(R.drawable.ic_ticket_one_off_purchase)
        singlePurchaseView.radioText.text = str(R.string.topup_one_off_purchase)
        singlePurchaseView.cost.text = topup.price.asCurrencyUnit()
        singlePurchaseView.frequency.setVisible(false)
        singlePurchaseView.subText.setVisible(false)
        singlePurchaseView.root.setBackgroundResource(R.drawable.selectable_bubble_base1)
        singlePurchaseView.root.setOnClickListener {
            onItemSelected(it)
        }
        // Preselection only sets state and styling; the callback does not fire until a tap.
        selectedIndex = 0
        singlePurchaseView.root.renderChecked(true)
        addView(singlePurchaseView.root)

        for (plan in topup.links.subscriptionPlans) {
            val v = StubTopupPriceOptionBinding.inflate(layoutInflater, this, false)
            v.icon.setImageResource(R.drawable.ic_ticket_subscription)
            v.radioText.text = str(R.string.topup_subscription)
            v.cost.text = plan.price.asCurrencyUnit()
            // The inner plu picks the unit wording for plan.value from the plan's
            // frequencyStringRes, and the outer plural formats the count with that wording after a
            // literal slash.
            v.frequency.text = "/" + plu(R.plurals.subscription_frequency, plan.value, plan.value, plu(plan.frequencyStringRes, plan.value, plan.unit))
            v.frequency.setVisible(true)
            v.subText.setVisible(true)
            v.root.setBackgroundResource(R.drawable.selectable_bubble_base1)
            v.root.setOnClickListener {
                onItemSelected(it)
            }

            v.root.renderChecked(false)
            addView(v.root)
        }
    }

    private fun onItemSelected(view: View) {
        childViews.forEach { it.renderChecked(isChecked = false) }
        // The one-off row is child 0 and plan i is child i + 1, which selectedItem reverses by
        // subtracting one.
        selectedIndex = children.indexOf(view)
        // Here the name refers to the public callback property; it fires before the tapped row is
        // restyled.
        selectedItem?.let(onItemSelected)
        view.renderChecked(isChecked = true)
    }

    // Index 0 is the one-off purchase; subscription plans follow in order.
    val selectedItem: PricingOption?
        get() = when (selectedIndex) {
            -1 -> null
            0 -> PricingOption.Single
            else -> topup?.links?.subscriptionPlans?.let { PricingOption.Subscription(it[selectedIndex - 1]) }
        }

    private fun View.renderChecked(isChecked: Boolean) {
        val context = this@TopupPriceOptionsView.context
        val b = StubTopupPriceOptionBinding.bind(this)
        // mutate gives this row its own drawable state, so tinting does not change other uses of
        // the same resource; a fresh drawable is resolved on every call and set as the background
        // at the end.
        val drawable = R.drawable.selectable_bubble_base1.resolveDrawable(context)?.mutate() as? LayerDrawable
        if (isChecked) {
            drawable?.findDrawableByLayerId(R.id.border)?.setTint(R.attr.accent_primary.resolveColor(context))
            drawable?.findDrawableByLayerId(R.id.background)?.setTint(R.attr.accent_primary.resolveColor(context))
            // The icon drawable is mutated for the same reason before tinting.
            b.icon.drawable.mutate().setTint(R.attr.text_accent_primary.resolveColor(context))
            b.radioText.setTextColor(R.attr.text_accent_primary.resolveColor(context))
            b.subText.setTextColor(R.attr.text_accent_primary.resolveColor(context))
            b.frequency.setTextColor(R.attr.text_accent_primary.resolveColor(context))
            b.cost.setTextColor(R.attr.text_accent_primary.resolveColor(context))
        } else {
            drawable?.findDrawableByLayerId(R.id.border)?.setTint(R.attr.divider_color.resolveColor(context))
            drawable?.findDrawableByLayerId(R.id.background)?.setTint(R.attr.base1_primary.resolveColor(context))
            b.icon.drawable.mutate().setTint(R.attr.text_base1_primary.resolveColor(context))
            b.radioText.setTextColor(R.attr.alt_accent_primary.resolveColor(context))
            b.subText.setTextColor(R.attr.text_base1_primary.resolveColor(context))
            b.frequency.setTextColor(R.attr.text_base1_primary.resolveColor(context))
            b.cost.setTextColor(R.attr.text_base1_primary.resolveColor(context))
        }
        b.root.background = drawable
    }
}
