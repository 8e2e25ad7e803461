// Stand-in for Stripe Android's ApiResultCallback (see Stripe.kt for why): the result or the error of a Stripe call.
package com.stripe.android

interface ApiResultCallback<in ResultType : Any> {
    fun onSuccess(result: ResultType)
    fun onError(e: Exception)
}
