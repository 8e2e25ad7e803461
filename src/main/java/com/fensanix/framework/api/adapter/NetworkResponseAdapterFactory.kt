/*
 * Retrofit calls get for each service method's return type. For Call<ApiResponse<T>>, get returns
 * an adapter whose responseType T tells the converter what to parse and whose adapt wraps the raw
 * call in NetworkResponseCall.
 */
package com.fensanix.framework.api.adapter

import com.fensanix.api.ApiResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Lets Retrofit service methods return ApiResponse<T> (suspend functions) or Call<ApiResponse<T>>:
 * every outcome is delivered as an ApiResponse by [NetworkResponseCall].
 */
class NetworkResponseAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try its other adapter factories for any type that is not a
        // Call, or not a Call of ApiResponse.
        if (getRawType(returnType) != Call::class.java) return null
        check(returnType is ParameterizedType) { "Call must be parameterised as Call<ApiResponse<T>>" }

        // Example: Call<ApiResponse<List<Item>>> gives ApiResponse<List<Item>> here and a
        // successBodyType of List<Item> below. A raw Call or a raw ApiResponse fails its check
        // with IllegalStateException.
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != ApiResponse::class.java) return null
        check(responseType is ParameterizedType) { "ApiResponse must be parameterised as ApiResponse<T>" }

        val successBodyType = getParameterUpperBound(0, responseType)
        return NetworkResponseCallAdapter<Any>(successBodyType)
    }

    private class NetworkResponseCallAdapter<T : Any>(
        private val successType: Type
    ) : CallAdapter<T, Call<ApiResponse<T>>> {
        override fun responseType(): Type = successType
        override fun adapt(call: Call<T>): Call<ApiResponse<T>> = NetworkResponseCall(call, successType)
    }
}
