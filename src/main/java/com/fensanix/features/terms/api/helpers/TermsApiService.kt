/*
 * Retrofit declarations for terms: the current version at a fixed path, any version by its own
 * link, and accepting through an accept link. Only acceptance carries the auth marker.
 */
package com.fensanix.features.terms.api.helpers

import com.fensanix.api.ApiResponse
import com.fensanix.api.interceptors.RequiresAuth
import com.fensanix.features.terms.api.TermsVersion
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface TermsApiService {

    /**
     * Reading the current terms carries no auth marker, unlike acceptance.
     */
    @GET("/terms/current")
    suspend fun getTerms(): ApiResponse<TermsVersion>

    /**
     * A terms document by its own link, as given by a policy.
     */
    @GET
    suspend fun getTerms(@Url href: String): ApiResponse<TermsVersion>

    /**
     * Tells the server the user accepted the terms, through the accept link of the terms version.
     */
    @RequiresAuth
    @POST
    suspend fun accept(@Url acceptHref: String): ApiResponse<Unit>
}
