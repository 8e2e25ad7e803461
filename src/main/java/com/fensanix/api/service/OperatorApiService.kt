/*
 * Retrofit fetches the operator from a fixed path on the base URL, with no parameters.
 */
package com.fensanix.api.service

import com.fensanix.api.ApiResponse
import com.fensanix.api.model.Operator
import retrofit2.http.GET

/**
 * The operator running the network: its details, bounding box and centre.
 */
interface OperatorApiService {

    @GET("/network/operator")
    suspend fun getOperator(): ApiResponse<Operator>
}
