/*
 * Opens the checkout: points UiModule at CheckoutActivity and builds an intent carrying the chosen
 * top-up and the gift flag.
 */
package com.fensanix.features.checkout.di

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.features.checkout.ui.activity.CheckoutActivity
import com.fensanix.features.tickets.api.Topup
import com.fensanix.framework.di.UiModule

open class CheckoutUiModule(context: Context) : UiModule(context) {
    override val entryClass: Class<out AppCompatActivity> = CheckoutActivity::class.java

    /**
     * The extra keys here must match the ones CheckoutActivity reads.
     */
    @JvmOverloads
    fun createCheckoutIntent(context: Context, topup: Topup, fromGift: Boolean = false): Intent =
        Intent(context, entryClass).apply {
            // Topup must be Parcelable or Serializable for this putExtra call to compile.
            putExtra(CheckoutActivity.KEY_SELECTED_TOPUP, topup)
            // Written even when false, so the extra is always present.
            putExtra(CheckoutActivity.KEY_FROM_GIFT, fromGift)
        }
}
