package com.fensanix.api.interceptors

import android.content.Context
import com.fensanix.api.model.ErrorResponse
import com.fensanix.features.login.di.LoginUiModule
import com.fensanix.framework.frameworkComponent
import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Watches responses for 401 and then tears down UI modules and logs the user out.
 */
class OAuthInterceptor(context: Context) : Interceptor {
    private val appContext = context.applicationContext

    /**
     * These requests can return 401 without meaning the session is invalid, so they never trigger
     * a logout; matching uses contains on the path, so any path holding "/oauth2/" is covered.
     */
    private val ignoreRequests = arrayOf(
            Pair("DELETE", "/users/current"),
            Pair("PATCH", "/users/current"),
            Pair("POST", "/oauth2/"))

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // The request is sent first; the check only inspects the response and returns it
        // unchanged.
        val response = chain.proceed(originalRequest)

        return checkInvalidToken(originalRequest, response)
    }

    private fun checkInvalidToken(request: Request, response: Response): Response {
        val path = request.url.encodedPath
        val method = request.method

        // Method comparison ignores case, so "post" matches "POST".
        if (ignoreRequests.any { method.equals(it.first, ignoreCase = true) && path.contains(it.second) }) {
            // Request is in the ignore list, skip the invalid token check
            return response
        }

        // A locally built 401 from AccessTokenInterceptor also reaches here if that interceptor
        // runs after this one.
        if (response.code == 401) {
            // the only way to be logged in is to go through the login flow, so we have a uimodule for it, so always pass on the logout
            // event to our UiModules - the user is pretty much logged out at this point anyway, so let's clear any personal data
            // ensure our uimodules tidy up before we logout
            frameworkComponent().uiModules().forEach { it.tearDown() }

            // add the prompt to be shown when the app is restarted
            frameworkComponent().frameworkPrefs().addLogoutPrompt()

            // the login module to handle our logout
            frameworkComponent().uiModules().filterIsInstance<LoginUiModule>().firstOrNull()?.logoutAndRestart()
        }
        return response
    }

    /**
     * Returns the detail field of an error body, or null on a missing body, read failure or
     * unparseable JSON.
     */
    private fun getError(response: Response) : String? {
        val body = response.body ?: return null
        val responseString: String
        try {
            // Reading the body consumes it, so the response body cannot be read again afterwards.
            responseString = body.string() ?: return null
        } catch (e: IOException) {
            // Exception in reading body. abort...
            return null
        }

        try {
            val moshi = Moshi.Builder().build()
            val jsonAdapter = moshi.adapter(ErrorResponse::class.java)
            val errorObj = jsonAdapter.fromJson(responseString)
            return errorObj?.detail
        } catch (e: Exception) {
            // Just return null if we can't find the 'detail' member in the returned json
            return null
        }
    }
}
