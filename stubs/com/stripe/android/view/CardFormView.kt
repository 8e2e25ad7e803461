// Stand-in for Stripe Android's CardFormView (see com/stripe/android/Stripe.kt for why): card number, expiry (MM/YY)
// and CVC fields; cardParams is the entered card when the number passes the Luhn check, the expiry is a month not yet
// past and the CVC has 3 or 4 digits, else null. The valid callback hears each change.
package com.stripe.android.view

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import com.stripe.android.model.CardParams
import java.util.Calendar

class CardFormView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    val numberField = field("Card number")
    val expiryField = field("MM/YY")
    val cvcField = field("CVC")
    private var validCallback: CardValidCallback? = null

    init {
        orientation = VERTICAL
        listOf(numberField, expiryField, cvcField).forEach { addView(it) }
    }

    private fun field(hint: String) = EditText(context).apply {
        this.hint = hint
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                validCallback?.onInputChanged(cardParams != null, invalidFields())
            }
        })
    }

    private fun number() = numberField.text.toString().filter(Char::isDigit)

    private fun expiry(): Pair<Int, Int>? {
        val digits = expiryField.text.toString().filter(Char::isDigit)
        if (digits.length != 4) return null
        val month = digits.take(2).toInt()
        val year = 2000 + digits.takeLast(2).toInt()
        val now = Calendar.getInstance()
        val current = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1
        return if (month in 1..12 && year * 12 + month >= current) month to year else null
    }

    private fun luhn(n: String) = n.length in 12..19 && n.reversed().mapIndexed { i, c ->
        val d = c - '0'
        if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
    }.sum() % 10 == 0

    /**
     * Postal is never added, since this form has no postal field, unlike the SDK's form, which
     * also asks for country and postal code.
     */
    private fun invalidFields(): Set<CardValidCallback.Fields> = buildSet {
        if (!luhn(number())) add(CardValidCallback.Fields.Number)
        if (expiry() == null) add(CardValidCallback.Fields.Expiry)
        // Any 3 or 4 digits pass here, where the SDK checks the CVC's length against the card's
        // brand.
        if (cvcField.text.toString().filter(Char::isDigit).length !in 3..4) add(CardValidCallback.Fields.Cvc)
    }

    val cardParams: CardParams?
        get() {
            if (invalidFields().isNotEmpty()) return null
            val (month, year) = expiry()!!
            return CardParams(number(), month, year, cvcField.text.toString().filter(Char::isDigit))
        }

    fun setCardValidCallback(callback: CardValidCallback?) {
        validCallback = callback
        callback?.onInputChanged(cardParams != null, invalidFields())
    }
}

fun interface CardValidCallback {
    fun onInputChanged(isValid: Boolean, invalidFields: Set<Fields>)

    enum class Fields { Number, Expiry, Cvc, Postal }
}
