/*
 * Checks for an active network through ConnectivityManager before passing each request on with
 * chain.proceed.
 */
package com.fensanix.framework.api.interceptor

import android.content.Context
import android.net.ConnectivityManager
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails a request at once with [NetworkConnectivityError] when the device has no network, so the
 * call adapter reports it as a network error.
 */
class NetworkConnectionInterceptor(private val context: Context) : Interceptor {

    class NetworkConnectivityError : IOException("No network connection")

    override fun intercept(chain: Interceptor.Chain): Response {
        /**
         * Thrown as an IOException, so OkHttp reports a failed call rather than returning a
         * response.
         */
        if (!isConnected()) throw NetworkConnectivityError()
        return chain.proceed(chain.request())
    }

    private fun isConnected(): Boolean {
        // Without a ConnectivityManager the request goes ahead. With no active network,
        // activeNetworkInfo is null and the result is false.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return true
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }
}
