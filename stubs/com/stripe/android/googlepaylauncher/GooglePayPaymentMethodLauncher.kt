// Stand-in for Stripe Android's GooglePayPaymentMethodLauncher (see com/stripe/android/Stripe.kt for why; Google Pay
// also needs Google Play services): Google Pay is reported not ready, and a payment sheet presented anyway ends
// Failed (declined), unless a test's own call sets isReady or nextResult. Callbacks run on the main looper, as the
// SDK's do after its readiness check.
package com.stripe.android.googlepaylauncher

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.stripe.android.model.PaymentMethod

class GooglePayPaymentMethodLauncher private constructor(
    val config: Config,
    private val readyCallback: ReadyCallback,
    private val resultCallback: ResultCallback
) {
    private val main = Handler(Looper.getMainLooper())
    private var ready = false

    /**
     * The activity or fragment is not used here, where the SDK registers its result launcher on
     * it.
     */
    constructor(activity: ComponentActivity, config: Config, readyCallback: ReadyCallback, resultCallback: ResultCallback) :
        this(config, readyCallback, resultCallback)

    constructor(fragment: Fragment, config: Config, readyCallback: ReadyCallback, resultCallback: ResultCallback) :
        this(config, readyCallback, resultCallback)

    init {
        val isReady = Companion.isReady
        main.post {
            ready = isReady
            readyCallback.onReady(isReady)
        }
    }

    @JvmOverloads
    fun present(currencyCode: String, amount: Int = 0, transactionId: String? = null) {
        check(ready) { "present() may only be called when Google Pay is available on this device." }
        // The currencyCode, amount and transactionId arguments are ignored here, where the SDK
        // builds the Google Pay request from them.
        val result = nextResult ?: Result.Failed(IllegalStateException("Google Pay payment declined"), INTERNAL_ERROR)
        nextResult = null
        main.post { resultCallback.onResult(result) }
    }

    data class Config @JvmOverloads constructor(
        val environment: GooglePayEnvironment,
        val merchantCountryCode: String,
        val merchantName: String,
        val isEmailRequired: Boolean = false,
        val billingAddressConfig: BillingAddressConfig = BillingAddressConfig(),
        val existingPaymentMethodRequired: Boolean = true
    )

    data class BillingAddressConfig @JvmOverloads constructor(
        val isRequired: Boolean = false,
        val format: Format = Format.Min,
        val isPhoneNumberRequired: Boolean = false
    ) {
        enum class Format { Min, Full }
    }

    sealed class Result {
        data class Completed(val paymentMethod: PaymentMethod) : Result()
        data class Failed(val error: Throwable, val errorCode: Int) : Result()
        object Canceled : Result()
    }

    fun interface ReadyCallback {
        fun onReady(isReady: Boolean)
    }

    fun interface ResultCallback {
        fun onResult(result: Result)
    }

    companion object {
        const val INTERNAL_ERROR = 1
        const val DEVELOPER_ERROR = 2
        const val NETWORK_ERROR = 3

        /** Test hook: launchers made after this is set report Google Pay ready. */
        @JvmStatic var isReady = false

        /** Test hook: the result of the next present() (then back to declined). */
        @JvmStatic var nextResult: Result? = null
    }
}
