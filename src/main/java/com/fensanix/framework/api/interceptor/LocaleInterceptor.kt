/*
 * Sets Accept-Language on every outgoing request from the device's default locale. The locale is
 * read on each call, so a locale change applies from the next request.
 */
package com.fensanix.framework.api.interceptor

import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Response

class LocaleInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        val locale = Locale.getDefault().toString()
        // Send the locale with dashes instead of underscores
        request.header("Accept-Language", locale.replace("_", "-"))
        return chain.proceed(request.build())
    }
}
