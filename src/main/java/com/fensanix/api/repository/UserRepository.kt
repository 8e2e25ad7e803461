/*
 * Keeps the signed-in user's credentials in a state flow and wraps the login and account API
 * calls. It also validates username and password input. At construction the flow is seeded from
 * the stored token preferences. A successful login only returns a User; the caller must pass it to
 * saveLogin to persist it and publish it. logout clears both the preferences and the flow. Only a
 * successful username change updates the stored email and the current user.
 */
package com.fensanix.api.repository

import com.fensanix.api.ApiResponse
import com.fensanix.api.LoginApiResponse
import com.fensanix.api.model.SuccessResponse
import com.fensanix.api.preference.OAuthTokenPreference
import com.fensanix.features.account.api.AccountApiService
import com.fensanix.features.account.api.UserRequestBody
import com.fensanix.features.login.api.helper.LoginApiService
import com.fensanix.framework.frameworkComponent
import com.fensanix.framework.di.HalApi
import com.fensanix.user.di.UserConstants

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A repository which allows interaction with the user's authentication credentials
 */
@Singleton
class UserRepository @Inject constructor(
    private val preferences: OAuthTokenPreference,
    @HalApi private val loginApiService: LoginApiService,
    @HalApi private val accountApiService: AccountApiService
) {
    /**
     * Null means signed out; `user` exposes the same flow as read-only.
     */
    val _user = MutableStateFlow<User?>(null)
    val user: Flow<User?> = _user

    init {
        // When isLoggedIn reports true, the stored access token, refresh token and user id must
        // all be non-null, or the `!!` below throws during construction.
        if (preferences.isLoggedIn()) {
            _user.value = User(
                accessToken = preferences.accessToken!!,
                refreshToken = preferences.refreshToken!!,
                username = preferences.userEmail,
                userId = preferences.userId!!,
            )
        }
    }

    val lastUser: User? get() = _user.value

    /**
     * This reads the in-memory flow, not the preferences, so it changes only through the methods
     * of this class.
     */
    val isLoggedIn: Boolean get() = _user.value != null

    fun getToken(): String? = _user.value?.accessToken

    /**
     * An Error is passed through unchanged. The returned User takes its username from the
     * argument, not the response, and nothing is stored until saveLogin is called.
     */
    suspend fun login(username: String, password: String): ApiResponse<User> {
        return when (val apiResponse = loginApiService.postLoginRequest(
            grantType = "password",
            clientId = UserConstants.clientId,
            clientSecret = UserConstants.clientSecret,
            username = username,
            password = password
        )) {
            is ApiResponse.Error -> apiResponse
            is ApiResponse.Success -> {
                when {
                    // Each null token is reported as a ClientError instead of throwing. The two
                    // tokens and the user id are all checked here before the `!!` below.
                    apiResponse.data.accessToken == null -> ApiResponse.ClientError("Access token was null")
                    apiResponse.data.refreshToken == null -> ApiResponse.ClientError("Refresh token was null")
                    apiResponse.data.userId == null -> ApiResponse.ClientError("User id was null")
                    else -> {
                        ApiResponse.Success(
                            User(
                                accessToken = apiResponse.data.accessToken!!,
                                refreshToken = apiResponse.data.refreshToken!!,
                                username = username,
                                userId = apiResponse.data.userId!!
                            )
                        )
                    }
                }
            }
        }
    }

    suspend fun requestUsernameChange(username: String, password: String): ApiResponse<Unit> {
        val response = accountApiService.requestUsernameChange(UserRequestBody(username, password))
        when (response) {
            is ApiResponse.Error -> { /* do nothing */ }
            is ApiResponse.Success -> {
                preferences.userEmail = username
                // If no user is set, copy on null leaves the flow null and only the stored email
                // changes.
                _user.value = _user.value?.copy(username = username)
            }
        }
        return response
    }

    /**
     * The username is sent as the email field of the recovery request.
     */
    suspend fun requestPasswordReset(username: String): ApiResponse<SuccessResponse> = loginApiService.postRecoverPasswordRequest(
        clientId = UserConstants.clientId,
        clientSecret = UserConstants.clientSecret,
        email = username
    )

    suspend fun requestAccountDeletion(password: String): ApiResponse<Unit> {
        val response = accountApiService.requestAccountDeletion(UserRequestBody(password = password))
        when (response) {
            is ApiResponse.Error -> { /* do nothing */ }
            is ApiResponse.Success -> {
                // On success each UI module is torn down, but the stored credentials and the user
                // flow are not cleared here.
                frameworkComponent().uiModules().forEach {
                    it.tearDown()
                }
            }
        }
        return response
    }

    /**
     * confirmPassword is forwarded as is; validatePassword with a check value can compare it
     * beforehand.
     */
    suspend fun register(username: String, password: String, confirmPassword: String): ApiResponse<SuccessResponse> = loginApiService.postRegisterRequest(
        clientId = UserConstants.clientId,
        clientSecret = UserConstants.clientSecret,
        email = username,
        password = password,
        confirmPassword = confirmPassword
    )

    /**
     * Preferences are written before the flow is set, so collectors woken by the new user find
     * matching stored values.
     */
    fun saveLogin(user: User) {
        preferences.accessToken = user.accessToken
        preferences.refreshToken = user.refreshToken
        preferences.userEmail = user.username
        preferences.userId = user.userId
        _user.value = user
    }

    fun logout() {
        preferences.clear()
        _user.value = null
    }

    enum class Validation { Valid, Invalid, Empty, Mismatch }

    data class User (
        val accessToken: String,
        val refreshToken: String,
        val username: String,
        val userId: String
    )

    /**
     * Only emptiness is checked, so any non-empty string, even "a", is Valid.
     */
    fun validateUsername(input: String): Validation {
        return when {
            input.isEmpty() -> Validation.Empty
            else -> Validation.Valid
        }
    }

    /**
     * Checks run in order: empty, shorter than 8, then the confirmation. For example, "password1"
     * with check "pass" gives Invalid, and with "password2" gives Mismatch.
     */
    fun validatePassword(input: String, check: String? = null): Validation {
        return when {
            input.isEmpty() -> Validation.Empty
            input.length < 8 -> Validation.Invalid
            check != null -> {
                // The confirmation is validated without its own check, so a short or empty
                // confirmation reports Invalid or Empty rather than Mismatch.
                when (val checkValidation = validatePassword(check)) {
                    Validation.Valid -> {
                        if (check == input) {
                            Validation.Valid
                        } else {
                            Validation.Mismatch
                        }
                    }
                    else -> checkValidation
                }
            }
            else -> Validation.Valid
        }
    }
}
