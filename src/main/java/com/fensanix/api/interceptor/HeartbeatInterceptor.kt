/*
 * Records a heartbeat when a GET for the current user's tickets comes back successful with a Date
 * header, and returns every response unchanged.
 */
package com.fensanix.api.interceptor

import android.content.Context

import com.fensanix.puffin.di.puffinComponent

import okhttp3.Interceptor
import okhttp3.Response

class HeartbeatInterceptor(val context: Context) : Interceptor {
    private val allowRequests = arrayOf(
        Pair("GET", "/ticketing/users/current/tickets")
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val path = request.url.encodedPath
        // Matching is by path suffix and by method ignoring case, so any path ending in the listed
        // path counts, whatever prefix it has.
        if (allowRequests.any { v -> path.endsWith(v.second) && request.method.equals(v.first, true) }) {
            // Only successful responses carrying a server Date header count as a heartbeat
            val date = response.headers["Date"]
            if (date.isNullOrEmpty() || !response.isSuccessful) {
                return response
            }
            context.puffinComponent().heartbeatRepository().recordHeartbeat()
        }
        return response
    }
}
