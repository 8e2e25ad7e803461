/*
 * Declares the Retrofit endpoint that fetches the Android app's release list as a suspending call.
 */
package com.fensanix.features.whatsnew.api.helper

import com.fensanix.api.ApiResponse
import com.fensanix.features.whatsnew.api.PassengerRelease
import retrofit2.http.GET

interface ReleaseApiService {
    @GET("/releases/android/app")
    suspend fun getReleaseNotes(): ApiResponse<ArrayList<PassengerRelease>>
}
