/*
 * Retrofit definition of the password recovery call: a form-encoded POST whose raw response body
 * comes back wrapped in ApiResponse.
 */
package com.fensanix.features.login.api.helper

import com.fensanix.api.ApiResponse
import com.fensanix.user.di.UserConstants
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * To initiate reset.
 */
interface RecoveryApiService {

    /**
     * The client id and secret default to values from UserConstants, so callers pass only the user
     * id.
     */
    @FormUrlEncoded
    @POST("/oauth2/user/password/recover")
    suspend fun requestPasswordReset(@Field("user_id") username: String,
                                     @Field("client_id") clientId: String = UserConstants.clientId,
                                     @Field("client_secret") clientSecret: String = UserConstants.clientSecret): ApiResponse<ResponseBody>
}
