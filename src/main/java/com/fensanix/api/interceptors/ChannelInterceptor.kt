/*
 * Adds channel=mobile to the query string of requests whose Retrofit method carries @Channel;
 * every other request proceeds with its URL unchanged.
 */
package com.fensanix.api.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

class ChannelInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        val url = chain.request().url.newBuilder()
        var builder = chain.request().newBuilder().url(url.build())

        // check if the request is annotated with Channel
        val invocation = chain.request().tag(Invocation::class.java)
        if (invocation != null) {
            val channel = invocation.method().getAnnotation(Channel::class.java)
            if (channel != null) {
                // addEncodedQueryParameter appends, so an existing channel parameter is kept and a
                // second one is added.
                builder = builder.url(url.addEncodedQueryParameter("channel", "mobile").build())
            }
        }

        return chain.proceed(builder.build())
    }
}
