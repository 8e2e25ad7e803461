/*
 * Retrofit declarations for the ticketing user's verification flow. Every call carries device,
 * channel and auth markers that interceptors read. Only the current user, image upload and request
 * creation use fixed paths. The verification lists and the email resend follow hrefs taken from
 * earlier responses. For example, the verifications href comes from TicketingUser.verifications,
 * so that user must be fetched first.
 */
package com.fensanix.features.verification.api.helpers

import com.fensanix.api.ApiResponse
import com.fensanix.api.SingleHal
import com.fensanix.api.interceptors.Channel
import com.fensanix.api.interceptors.DeviceId
import com.fensanix.api.interceptors.RequiresAuth
import com.fensanix.features.verification.api.TicketingUser
import com.fensanix.features.verification.api.VerificationRequirementRequestBody
import com.fensanix.features.verification.api.VerificationRequirementsApiEmbeds
import com.fensanix.features.verification.api.VerificationsApiEmbeds
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * API service for the ticketing user and their identity verifications.
 */
interface VerificationApiService {

    @DeviceId
    @Channel
    @RequiresAuth
    @GET("/ticketing/users/current")
    suspend fun getTicketingUser(): ApiResponse<TicketingUser>

    /**
     * @param href the ticketing user's verifications link.
     */
    @DeviceId
    @Channel
    @RequiresAuth
    @GET
    suspend fun getVerificationsWithLink(@Url href: String): ApiResponse<SingleHal<VerificationsApiEmbeds>>

    /**
     * @param href the ticketing user's verification requirements link.
     */
    @DeviceId
    @Channel
    @RequiresAuth
    @GET
    suspend fun getVerificationRequirementsWithLink(@Url href: String): ApiResponse<SingleHal<VerificationRequirementsApiEmbeds>>

    /**
     * @param href the workflow step's notification link.
     */
    @DeviceId
    @Channel
    @RequiresAuth
    @POST
    suspend fun resendVerificationEmail(@Url href: String): ApiResponse<Unit>

    /**
     * A multipart upload with the image part plus a plain text description part.
     */
    @DeviceId
    @Channel
    @RequiresAuth
    @Multipart
    @POST("/ticketing/users/current/image")
    suspend fun postVerificationImage(
        @Part image: MultipartBody.Part,
        @Part("description") description: String
    ): ApiResponse<Unit>

    /**
     * The body names the requirement by its id, and the response has no content.
     */
    @DeviceId
    @Channel
    @RequiresAuth
    @POST("/ticketing/users/current/verifications")
    suspend fun createVerificationRequest(@Body body: VerificationRequirementRequestBody): ApiResponse<Unit>
}
