/*
 * For Retrofit methods marked @DeviceId, sends the app's device id both as the x-device-id header
 * and as a deviceId query parameter; other requests proceed unchanged.
 */
package com.fensanix.api.interceptors

import android.content.Context
import com.fensanix.framework.util.deviceId as androidDeviceId
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

class DeviceInterceptor(context: Context): Interceptor {
    private val appContext = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {

        val url = chain.request().url.newBuilder()
        var builder = chain.request().newBuilder().url(url.build())
        // check if the request is annotated with DeviceId
        val invocation = chain.request().tag(Invocation::class.java)
        if (invocation != null) {
            val channel = invocation.method().getAnnotation(DeviceId::class.java)
            if (channel != null) {
                // An empty id adds neither the header nor the parameter, so the request proceeds
                // as if it were unmarked.
                if (appContext.androidDeviceId.isNotEmpty()) {
                    builder = builder.header("x-device-id", appContext.androidDeviceId)
                    // header() replaces any earlier x-device-id, while the query parameter is
                    // appended rather than replaced.
                    builder = builder.url(url.addEncodedQueryParameter("deviceId", appContext.androidDeviceId).build())
                }
            }
        }

        return chain.proceed(builder.build())
    }
}
