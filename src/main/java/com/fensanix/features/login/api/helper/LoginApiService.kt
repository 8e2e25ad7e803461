/*
 * Retrofit suspend calls for token login, password recovery and registration. Each one sends the
 * client id and secret with the user's fields as form fields and returns the body wrapped in
 * ApiResponse.
 */
package com.fensanix.features.login.api.helper

import com.fensanix.api.ApiResponse
import com.fensanix.api.LoginApiResponse
import com.fensanix.api.model.SuccessResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * OAuth2 requests of the user module, all form-encoded under /oauth2/.
 */
interface LoginApiService {

    /**
     * The caller supplies grant_type, and the username and password go in the request body as form
     * fields.
     */
    @FormUrlEncoded
    @POST("/oauth2/token")
    suspend fun postLoginRequest(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("username") username: String,
        @Field("password") password: String
    ): ApiResponse<LoginApiResponse>

    /**
     * The email argument is sent under the user_id field name.
     */
    @FormUrlEncoded
    @POST("/oauth2/user/password/recover")
    suspend fun postRecoverPasswordRequest(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("user_id") email: String
    ): ApiResponse<SuccessResponse>

    @FormUrlEncoded
    @POST("/oauth2/user/register")
    suspend fun postRegisterRequest(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("confirm_password") confirmPassword: String
    ): ApiResponse<SuccessResponse>
}
