/*
 * Runs a checkout flow: it builds a payment intent on the server from the selected topup or
 * subscription plan, the device, an optional card, a gift recipient and a discount code, then
 * confirms the payment through Stripe. The screen sets the public selection fields and calls
 * checkPaymentIntent, then applyDiscount or performPurchase; confirmPayment later finishes the
 * purchase with the payments API. Results reach the screen as ViewAction events on the action
 * flow, while ticket loading goes through LiveData. The intent is mirrored into SavedStateHandle,
 * and its key and account configure both PaymentConfiguration and the Stripe client.
 */
package com.fensanix.features.checkout.ui.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fensanix.api.ApiResponse
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.cards.api.PaymentMethodCard
import com.fensanix.features.checkout.api.CheckoutTerms
import com.fensanix.features.checkout.api.PaymentIntent
import com.fensanix.features.checkout.api.PaymentIntentDiscount
import com.fensanix.features.checkout.api.Recipient
import com.fensanix.features.checkout.api.helpers.PaymentsApiService
import com.fensanix.features.checkout.ui.activity.CheckoutActivity
import com.fensanix.features.tickets.api.TicketsApiEmbeds
import com.fensanix.features.tickets.api.Topup
import com.fensanix.features.tickets.api.UserTicket
import com.fensanix.features.tickets.api.repository.UserTicketsRepository
import com.fensanix.features.vouchers.api.VoucherApiEmbeds
import com.fensanix.framework.di.AppContext
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.di.HalApi
import com.fensanix.framework.di.ViewModelAssistedFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class CheckoutViewModel(
    private val appContext: Context,
    private val userRepository: UserRepository,
    private val ticketsRepository: UserTicketsRepository,
    private val paymentsApi: PaymentsApiService,
    private val savedState: SavedStateHandle
) : ViewModel() {
    /**
     * One-shot events for the screen; fatal is set to true only when checkPaymentIntent fails to
     * create the first intent.
     */
    sealed class ViewAction {
        object PaymentIntentUpdated: ViewAction()
        data class PaymentIntentError(val error: ApiResponse.Error, val fatal: Boolean = false): ViewAction()
        data class PurchaseTicketSuccess(val ticket: TicketsApiEmbeds): ViewAction()
        data class PurchaseGiftSuccess(val embeds: VoucherApiEmbeds): ViewAction()
        data class PurchaseError(val error: ApiResponse.Error): ViewAction()
    }

    var selectedTopup: Topup? = null
    /**
     * -1 means no subscription plan, so the body sends topupId; any index of 0 or more sends the
     * id of that entry in the topup's subscriptionPlans instead.
     */
    var selectedPlanIndex = savedState.get<Int>("selected_sub_plan") ?: -1
    var deviceId: String? = null
    var paymentMethodId: String? = null

    var giftRecipient: String? = null
    var selectedCard: PaymentMethodCard? = null

    /**
     * The setter writes every new intent into the saved state, so a recreated view model starts
     * with the same intent and checkPaymentIntent does not create a second one.
     */
    private var paymentIntent: PaymentIntent? = savedState.get("payment_intent")
        set(value) {
            field = value
            savedState.set("payment_intent", value)
        }
    private var paymentIntentBody: String = savedState.get<String>("payment_intent_body") ?: "" // saved to avoid unnecessarily updating intent
        set(value) {
            field = value
            savedState.set("payment_intent_body", value)
        }
    /**
     * Kept in step with the server: after each successful create or update it takes the code of
     * the intent's returned discount, and the two discount-code error types clear it.
     */
    private var discountCode: String? = null

    private var _stripe: Stripe? = null
    /**
     * Built once, from the intent's key and account, and then reused; it must only be read after
     * an intent exists, and a later intent with other values does not rebuild it.
     */
    val stripe get() = _stripe ?: run {
        Stripe(appContext, paymentIntent!!.key, paymentIntent!!.account)
            .also { _stripe = it }
    }

    fun saveTicket(ticket: UserTicket) {
        ticketsRepository.saveTicket(ticket)
    }

    private val _ticket = MutableLiveData<UserTicket?>()
    val ticket = _ticket
    /**
     * Each emission from the repository posts a value: the first ticket on success and null for
     * any other response.
     */
    fun loadTicket(ticketId: String) {
        viewModelScope.launch {
            ticketsRepository.getTicket(ticketId).collect {
                if (it is UserTicketsRepository.Response.Success) {
                    _ticket.postValue(it.tickets.first())
                } else {
                    _ticket.postValue(null)
                }
            }
        }
    }

    val discountApplied: Boolean get() = paymentIntent?.discount != null
    val appliedDiscount: PaymentIntentDiscount? get() = paymentIntent?.discount
    val intentPrice: Int? get() = paymentIntent?.amount
    /**
     * These read the current intent and give null, or false, until one has been created.
     */
    val intentPolicy: CheckoutTerms? get() = paymentIntent?.run {
        embeds?.policies?.firstOrNull()
    }

    private val _action = MutableSharedFlow<ViewAction>()
    /**
     * Events emitted while nothing collects are not kept for late collectors, which is why
     * checkPaymentIntent waits for a subscriber before it emits.
     */
    val action: Flow<ViewAction> = _action.shareIn(viewModelScope, SharingStarted.Lazily)

    /**
     * Returns true when an intent already exists or the user is not logged in; false means
     * creation has started and its result will arrive as an action.
     */
    fun checkPaymentIntent(): Boolean {
        if (paymentIntent == null && userRepository.isLoggedIn) {
            viewModelScope.launch {
                val response = createPaymentIntent()
                // The screen is built from this outcome, so an intent made before the screen collects
                // its actions waits for it.
                _action.subscriptionCount.first { it > 0 }
                when (response) {
                    is ApiResponse.Success ->
                        _action.emit(ViewAction.PaymentIntentUpdated)
                    is ApiResponse.Error ->
                        _action.emit(ViewAction.PaymentIntentError(response, fatal = true))
                }
            }
            return false
        }
        return true
    }

    fun applyDiscount(discount: String?, responseCallback: () -> Unit) {
        // Clearing the stored body makes the comparison in updatePaymentIntent fail, so the new
        // code is always sent; a null discount leaves discountCode out of the body.
        paymentIntentBody = ""
        discountCode = discount
        viewModelScope.launch {
            when (val response = updatePaymentIntent()) {
                is ApiResponse.Success ->
                    _action.emit(ViewAction.PaymentIntentUpdated)
                is ApiResponse.Error ->
                    _action.emit(ViewAction.PaymentIntentError(response))
            }
            // Runs after the success or error action has been emitted.
            responseCallback()
        }
    }

    fun performPurchase(activity: CheckoutActivity) {
        requireNotNull(paymentIntent)
        viewModelScope.launch {
            // The intent is refreshed first, so the current card, recipient and discount are on
            // the server before Stripe confirms it.
            val response = updatePaymentIntent()
            when (response) {
                is ApiResponse.Success -> {
                    // paymentMethodId must be set by now; the client secret comes from the intent
                    // just refreshed.
                    val params = ConfirmPaymentIntentParams.createWithPaymentMethodId(
                        paymentMethodId = paymentMethodId!!,
                        clientSecret = paymentIntent!!.secret,
                    )
                    stripe.confirmPayment(activity = activity, confirmPaymentIntentParams = params, stripeAccountId = paymentIntent!!.account)
                }
                is ApiResponse.Error -> {
                    _action.emit(ViewAction.PaymentIntentError(response))
                }
            }
        }
    }

    fun confirmPayment(paymentId: String) {
        requireNotNull(paymentIntent)
        viewModelScope.launch {
            // A non-null gift recipient selects the gift endpoint and reports the voucher embeds;
            // otherwise the ticket endpoint is used and the first returned ticket is saved locally
            // before success is reported.
            if (giftRecipient != null) {
                val response = paymentsApi.confirmGiftPaymentIntent(paymentId)
                when (response) {
                    is ApiResponse.Success -> {
                        response.data.embeds!!.run {
                            _action.emit(ViewAction.PurchaseGiftSuccess(this))
                        }
                    }
                    is ApiResponse.Error -> _action.emit(ViewAction.PurchaseError(response))
                }
            } else {
                val response = paymentsApi.confirmPaymentIntent(paymentId)
                when (response) {
                    is ApiResponse.Success -> {
                        response.data.embeds!!.run {
                            saveTicket(userTickets.first())
                            _action.emit(ViewAction.PurchaseTicketSuccess(this))
                        }
                    }
                    is ApiResponse.Error -> _action.emit(ViewAction.PurchaseError(response))
                }
            }
        }
    }

    private suspend fun createPaymentIntent(): ApiResponse<PaymentIntent> {
        // On success the intent, the discount code and PaymentConfiguration are all taken from the
        // server's reply, as updatePaymentIntent also does.
        val body = RequestBody.create("application/json".toMediaTypeOrNull(), createPaymentIntentBody())
        val response = paymentsApi.createPaymentIntent(body)
        if (response is ApiResponse.Success) {
            paymentIntent = response.data
            discountCode = paymentIntent!!.discount?.code
            PaymentConfiguration.init(appContext, paymentIntent!!.key, paymentIntent!!.account)
        }
        return response
    }

    private suspend fun updatePaymentIntent(): ApiResponse<PaymentIntent> {
        val intent = requireNotNull(paymentIntent)
        val body = createPaymentIntentBody()
        // A body equal to the stored one, ignoring case, returns the current intent with no
        // request, yet still emits PaymentIntentUpdated.
        if (paymentIntentBody.equals(body, ignoreCase = true) && paymentIntent != null) {
            _action.emit(ViewAction.PaymentIntentUpdated)
            return ApiResponse.success(paymentIntent!!)
        }
        val requestBody = RequestBody.create("application/json".toMediaTypeOrNull(), body)

        // Updates go to the intent's own self link rather than to a fixed path.
        val selfLink = intent.links.self.href

        val response = paymentsApi.updatePaymentIntent(selfLink, requestBody)

        when (response) {
            is ApiResponse.Success -> {
                paymentIntent = response.data
                discountCode = paymentIntent!!.discount?.code
                PaymentConfiguration.init(appContext, paymentIntent!!.key, paymentIntent!!.account)
            }
            is ApiResponse.Error -> {
                // Only a 400 with either discount-code error type clears the code, so the next
                // body is built without it; other errors leave the code as it was.
                if (response.code == 400) {
                    when (response.errorResponse?.type) {
                        "puffin://_errors/discount_code_invalid", "puffin://_errors/discount_code_not_found" ->
                            discountCode = null
                    }
                }
            }
        }
        return response
    }

    /**
     * Needs selectedTopup and deviceId to be set. Example: plan index -1 with no card, recipient
     * or discount gives an object with deviceId, gateway "stripe" and topupId; a recipient adds a
     * nested recipient object.
     */
    private fun createPaymentIntentBody(): String {
        val topup = requireNotNull(selectedTopup)
        val recipient = giftRecipient?.let { Recipient(it) }

        val topupId = topup.id
        val device = deviceId!!

        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val adapter = moshi.adapter(Map::class.java)

        val data = hashMapOf<String, Any>(
            "deviceId" to device,
            "gateway" to "stripe"
        )

        if (selectedPlanIndex > -1) {
            // The index must be within the topup's plan list.
            val plan = topup.links.subscriptionPlans[selectedPlanIndex]
            data["subscriptionPlanId"] = plan.id
        } else {
            data["topupId"] = topupId
        }

        if (paymentMethodId != null) {
            data["paymentMethodId"] = paymentMethodId!!
        }

        if (recipient != null) {
            data["recipient"] = recipient
        }

        if (discountCode != null) {
            data["discountCode"] = discountCode!!
        }

        return adapter.toJson(data)
    }

    @FeatureScope
    class Factory @Inject constructor(
        @AppContext private val appContext: Context,
        private val userRepository: UserRepository,
        private val ticketsRepository: UserTicketsRepository,
        @HalApi private val paymentsApi: PaymentsApiService
    ) : ViewModelAssistedFactory<CheckoutViewModel> {
        /**
         * Each view model receives the injected services along with its own SavedStateHandle.
         */
        override fun create(handle: SavedStateHandle) =
            CheckoutViewModel(appContext, userRepository, ticketsRepository, paymentsApi, handle)
    }
}
