/*
 * Declares the Retrofit calls for updating the current user with a UserRequestBody, asking for a
 * password reset by username, and deleting the account. The update and delete calls carry the
 * RequiresAuth and DeviceId marker annotations from the interceptors package. The reset call is a
 * form post whose client id and secret default to UserConstants values.
 */
package com.fensanix.features.account.api

import com.fensanix.api.ApiResponse
import com.fensanix.api.interceptors.DeviceId
import com.fensanix.api.interceptors.RequiresAuth
import com.fensanix.user.di.UserConstants

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST

interface AccountApiService {
    @RequiresAuth
    @DeviceId
    @PATCH("/users/current")
    suspend fun requestUsernameChange(@Body request: UserRequestBody): ApiResponse<Unit>

    @FormUrlEncoded
    @POST("/oauth2/user/password/recover")
    suspend fun requestPasswordReset(
        @Field("user_id") username: String,
        @Field("client_id") clientId: String = UserConstants.clientId,
        @Field("client_secret") clientSecret: String = UserConstants.clientSecret
    ): ApiResponse<ResponseBody>

    /**
     * A DELETE that carries a body needs the generic HTTP annotation, because Retrofit's DELETE
     * annotation does not allow a body.
     */
    @RequiresAuth
    @DeviceId
    @HTTP(
        method = "DELETE",
        path = "/users/current",
        hasBody = true
    )
    suspend fun requestAccountDeletion(@Body request: UserRequestBody): ApiResponse<Unit>
}
