/*
 * Replaces the User-Agent header of every request with the three constructor values joined by
 * semicolons.
 */
package com.fensanix.framework.api.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentRequestInterceptor(
    val userAgent: String,
    val appName: String,
    val appVersion: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("User-Agent", "$userAgent; $appName; $appVersion")
                .build()
        )
}
