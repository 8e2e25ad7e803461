package com.fensanix.api.interceptors

import android.content.Context
import com.fensanix.user.di.userComponent
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Invocation

/**
 * Adds the stored user token to Retrofit calls marked RequiresAuth or OptionalAuth, and stops
 * RequiresAuth calls locally when no token exists.
 */
class AccessTokenInterceptor(context: Context) : Interceptor {
    private val appContext = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {
        // check if the request is annotated with RequiresAuth or OptionalAuth
        val invocation = chain.request().tag(Invocation::class.java)
        if (invocation != null) {
            val requiresAuth = invocation.method().getAnnotation(RequiresAuth::class.java)
            val optionalAuth = invocation.method().getAnnotation(OptionalAuth::class.java)
            if (requiresAuth != null || optionalAuth != null) {
                // if we have a token add it. if not, fail the call if RequiresAuth
                val token = appContext.userComponent().userRepository().getToken() ?: ""
                // OptionalAuth always proceeds, with or without a token; if both annotations are
                // present, OptionalAuth wins and no local 401 is produced.
                if (requiresAuth != null && token.isNotBlank() || optionalAuth != null) {
                    // add the token to the query params if we have one
                    val url = chain.request().url.newBuilder()
                    // setQueryParameter replaces any existing access_token value rather than
                    // adding a second one.
                    if (token.isNotBlank()) url.setQueryParameter("access_token", token)
                    val req = chain.request().newBuilder().url(url.build()).build()
                    return chain.proceed(req)
                } else if (requiresAuth != null && token.isBlank()) {
                    // Fail to source a token and are authenticated so fail the call
                    return Response.Builder()
                        .protocol(Protocol.HTTP_1_1)
                        .request(chain.request())
                        .code(401)
                        .body(ResponseBody.create("application/json".toMediaTypeOrNull(), "{}".toByteArray()))
                        .addHeader("content-type", "application/json")
                        .message("{}")
                        .build()
                }
            }
        }

        // Requests without a Retrofit Invocation tag, or without either annotation, pass through
        // unchanged.
        return chain.proceed(chain.request())
    }
}
