package com.fensanix.framework.api.adapter

import com.fensanix.api.ApiResponse
import com.fensanix.features.terms.api.TermsVersion
import com.fensanix.framework.util.serialiser.JsonConverter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.POST
import stubserver.ReplacementServer

/** How every service call's outcome reaches the app: successes, HTTP errors with their problem body, and failures. */
class NetworkResponseCallTest {

    interface Api {
        @GET("/terms/current")
        suspend fun terms(): ApiResponse<TermsVersion>

        @GET("/no/such/resource")
        suspend fun missing(): ApiResponse<TermsVersion>

        @POST("/terms/3/accept")
        suspend fun accept(): ApiResponse<Unit>
    }

    private fun api(baseUrl: String) = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(JsonConverter.getConverter(Moshi.Builder()))
        .addCallAdapterFactory(NetworkResponseAdapterFactory())
        .build()
        .create(Api::class.java)

    @Test
    fun aBodyIsASuccessAgedByTheServersDateHeader() = runBlocking {
        val response = api(server.baseUrl).terms()

        assertTrue(response is ApiResponse.Success)
        response as ApiResponse.Success
        assertEquals("3", response.data.version)
        assertTrue(response.responseAge in 0..5_000)
    }

    @Test
    fun clientErrorsCarryTheirStatusAndTheProblemsDetail() = runBlocking {
        val missing = api(server.baseUrl).missing()
        val unauthorised = api(server.baseUrl).accept()

        assertTrue(missing is ApiResponse.ClientError)
        assertEquals(404, (missing as ApiResponse.ClientError).code)
        assertEquals("No resource at /no/such/resource", missing.error)
        assertEquals(401, (unauthorised as ApiResponse.ClientError).code)
    }

    @Test
    fun aServerThatCannotBeReachedIsAPlainError() = runBlocking {
        val closed = ReplacementServer(0).start()
        val baseUrl = closed.baseUrl
        closed.stop()

        val response = api(baseUrl).terms()

        assertEquals(ApiResponse.Error::class.java, response.javaClass)
    }

    companion object {
        private val server = ReplacementServer(0).start()

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }
}
