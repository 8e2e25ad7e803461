/*
 * Declares the Retrofit suspend endpoints of the contactless feature. They start and poll card
 * tokenisation, save, list and delete the current user's funding sources, and page through
 * charges. Every method is marked RequiresAuth, and each wraps its result in ApiResponse.
 */
package com.fensanix.features.contactless.api

import com.fensanix.api.ApiResponse
import com.fensanix.api.Hal
import com.fensanix.api.SingleHal
import com.fensanix.api.interceptors.RequiresAuth
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ContactlessApiService {

  @RequiresAuth
  @POST("/contactless/card-tokenisation/requests")
  suspend fun requestTokenisation(): ApiResponse<SingleHal<TokenisationApiEmbeds>>

  /**
   * href replaces the request address, so the caller must pass a complete link rather than a fixed
   * path.
   */
  @RequiresAuth
  @GET
  suspend fun checkTokenisation(
    @Url href: String,
  ): ApiResponse<TokenisationRequest>

  @RequiresAuth
  @POST("/contactless/users/current/funding-sources")
  suspend fun saveFundingSource(
    @Body request: FundingSourceBody,
  ): ApiResponse<FundingSource>

  @RequiresAuth
  @GET("/contactless/users/current/funding-sources")
  suspend fun getFundingSources(): ApiResponse<SingleHal<FundingSourcesApiEmbeds>>

  @RequiresAuth
  @DELETE("/contactless/users/current/funding-sources/{funding_source_id}")
  suspend fun deleteFundingSource(
    @Path("funding_source_id") id: String
  ): ApiResponse<Unit>

  /**
   * page and limit are added as query parameters to whatever address href holds.
   */
  @RequiresAuth
  @GET
  suspend fun getSourceCharges(
    @Url href: String,
    @Query("page") page: Int,
    @Query("limit") limit: Int,
  ): ApiResponse<Hal<ChargesApiEmbeds, ChargesApiLinks>>
}
