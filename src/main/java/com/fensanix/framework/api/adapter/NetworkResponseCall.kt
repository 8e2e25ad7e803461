/*
 * Wraps a Retrofit Call so every outcome reaches the callback as a successful Response carrying an
 * ApiResponse, never as a failure. enqueue delegates to the wrapped call. 2xx replies become
 * Success, or Error when the body is missing. Non-2xx replies are rerouted into the same onFailure
 * used for transport errors, which classifies by status range and then by exception type. Cancel,
 * timeout and request pass straight to the delegate. Synchronous execute is refused, so the call
 * can only be used asynchronously.
 */
package com.fensanix.framework.api.adapter

import com.fensanix.api.ApiResponse
import com.fensanix.api.ApiResponse.ClientError
import com.fensanix.api.ApiResponse.Error
import com.fensanix.api.ApiResponse.NetworkError
import com.fensanix.api.ApiResponse.ServerError
import com.fensanix.api.ApiResponse.Success
import com.fensanix.api.model.ErrorResponse
import com.fensanix.framework.api.interceptor.NetworkConnectionInterceptor
import com.fensanix.framework.util.asHttpStatusCode
import com.fensanix.framework.util.asProblemJson
import java.lang.reflect.Type
import javax.net.ssl.SSLHandshakeException
import org.joda.time.DateTime
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import okhttp3.Request
import okio.Timeout

/**
 * successBodyType lets a Unit-typed endpoint accept an empty 2xx body as success.
 */
internal class NetworkResponseCall<T : Any>(
    private val delegate: Call<T>,
    private val successBodyType: Type
) : Call<ApiResponse<T>> {

    override fun enqueue(callback: Callback<ApiResponse<T>>) =
        delegate.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                val code = response.code()

                if (response.isSuccessful) {
                    val apiResponse = when {
                        // An empty body counts as success only when the expected type is Unit, for
                        // example a 204 reply.
                        body == null && successBodyType == Unit::class.java -> Success(Unit)
                        body != null -> {
                            val success = Success(body)
                            // responseAge is local time minus the server's Date header, in
                            // milliseconds: a header of 10:00:00 read at 10:00:03 gives 3000. It
                            // is skipped when the header is missing or cannot be parsed.
                            response.headers().getDate("date")?.let { date ->
                                success.responseAge = DateTime.now().toDate().time - date.time
                            }
                            success
                        }
                        else -> Error(null).apply {
                            errorResponse = HttpException(response).asProblemJson()
                        }
                    }
                    // The when branches mix Success(Unit) with Success of T, so the result is cast
                    // to the declared response type.
                    @Suppress("UNCHECKED_CAST")
                    callback.onResponse(
                        this@NetworkResponseCall,
                        Response.success(apiResponse) as Response<ApiResponse<T>>
                    )
                } else {
                    // Non-2xx replies go through this callback's onFailure, so HTTP errors and
                    // transport errors share one mapping.
                    onFailure(call, HttpException(response))
                }
            }

            override fun onFailure(call: Call<T>, throwable: Throwable) {
                val apiError: ErrorResponse? = throwable.asProblemJson()
                // A blank error text becomes null.
                val errorMessage = apiError?.getError()?.takeIf { it.isNotBlank() }

                throwable.printStackTrace()
                val httpErrorCode = throwable.asHttpStatusCode()
                callback.onResponse(
                    this@NetworkResponseCall,
                    Response.success(
                        when {
                            // Branches are checked in order, so a status code range wins over
                            // exception type: 404 gives ClientError with the message and code, and
                            // 503 gives ServerError.
                            httpErrorCode in 400..499 -> ClientError(
                                errorMessage,
                                httpErrorCode
                            )
                            httpErrorCode in 500..599 -> ServerError(httpErrorCode)
                            // With no 4xx or 5xx status, a connectivity error or an SSL handshake
                            // failure maps to NetworkError.
                            throwable is NetworkConnectionInterceptor.NetworkConnectivityError ||
                              throwable is SSLHandshakeException -> NetworkError
                            else -> Error(errorMessage, httpErrorCode)
                        }.apply {
                            // The parsed error body is attached whichever branch was chosen.
                            errorResponse = apiError
                        }
                    )
                )
            }
        })

    override fun isExecuted() = delegate.isExecuted
    override fun timeout(): Timeout = delegate.timeout()
    /**
     * The clone wraps a clone of the delegate with the same body type.
     */
    override fun clone() = NetworkResponseCall(delegate.clone(), successBodyType)
    override fun isCanceled() = delegate.isCanceled
    override fun cancel() = delegate.cancel()

    /**
     * Only enqueue is supported, so synchronous execution always throws.
     */
    override fun execute(): Response<ApiResponse<T>> {
        throw UnsupportedOperationException("NetworkResponseCall doesn't support execute")
    }

    override fun request(): Request = delegate.request()

}
