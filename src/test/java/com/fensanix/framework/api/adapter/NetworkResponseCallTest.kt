/*
 * Builds a Retrofit client from the app's JSON converter and NetworkResponseAdapterFactory,
 * pointed at an address where nothing is listening. It then checks that a suspend call typed as
 * ApiResponse comes back as ApiResponse.Error instead of throwing out of the test.
 */
package com.fensanix.framework.api.adapter

import com.fensanix.api.ApiResponse
import com.fensanix.features.terms.api.TermsVersion
import com.fensanix.framework.util.serialiser.JsonConverter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.http.GET
import stubserver.ReplacementServer

/** A service call's outcome when the server can't be reached. */
class NetworkResponseCallTest {

    interface Api {
        @GET("/terms/current")
        suspend fun terms(): ApiResponse<TermsVersion>
    }

    /**
     * A fresh client is built per call, so the base URL can be one that is only known while the
     * test runs.
     */
    private fun api(baseUrl: String) = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(JsonConverter.getConverter(Moshi.Builder()))
        .addCallAdapterFactory(NetworkResponseAdapterFactory())
        .build()
        .create(Api::class.java)

    @Test
    fun aServerThatCannotBeReachedIsAPlainError() = runBlocking {
        // Starting the server and stopping it at once gives a base URL that was just in use and
        // now has no listener behind it.
        val closed = ReplacementServer(0).start()
        val baseUrl = closed.baseUrl
        closed.stop()

        val response = api(baseUrl).terms()

        // The exact class is compared, so a subclass of Error would fail here.
        assertEquals(ApiResponse.Error::class.java, response.javaClass)
    }
}
