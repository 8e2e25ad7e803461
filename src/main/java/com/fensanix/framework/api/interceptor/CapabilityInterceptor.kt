/*
 * Adds the capabilities string as the x-passenger-capability header on each outgoing request. If
 * that string is empty, the request is passed on unchanged.
 */
package com.fensanix.framework.api.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class CapabilityInterceptor(val capabilities: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return if (capabilities.isNotEmpty()) {
            val newRequest = request.newBuilder()
                .header("x-passenger-capability", capabilities)
                .build()
            chain.proceed(newRequest)
        } else {
            chain.proceed(request)
        }
    }
}
