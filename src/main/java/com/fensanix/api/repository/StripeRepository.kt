/*
 * Turns card details into a payment token through a library client built with the app's configured
 * key, keeping the blocking call off the caller's thread.
 */
package com.fensanix.api.repository

import android.content.Context
import com.fensanix.puffin.di.PuffinConstants
import com.stripe.android.Stripe
import com.stripe.android.model.CardParams
import com.stripe.android.model.Token
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

@Singleton
class StripeRepository @Inject constructor(internal val context: Context) {

    internal val stripe = Stripe(context, PuffinConstants.stripe)

    suspend fun registerCard(params: CardParams) : Token =
            coroutineScope { withContext(Dispatchers.Default) { stripe.createCardTokenSynchronous(params) } }
}
