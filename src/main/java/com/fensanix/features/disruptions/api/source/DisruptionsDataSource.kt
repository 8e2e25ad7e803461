/*
 * One suspending GET; the leading slash makes Retrofit resolve the path from the base URL's host,
 * dropping any base path.
 */
package com.fensanix.features.disruptions.api.source

import com.fensanix.api.ApiResponse
import com.fensanix.features.disruptions.api.DisruptionsApiResponse
import retrofit2.http.GET

/**
 * Remote source of the network's disruption alerts.
 */
interface DisruptionsDataSource {

    @GET("/network/disruptions")
    suspend fun getDisruptions(): ApiResponse<DisruptionsApiResponse>
}
