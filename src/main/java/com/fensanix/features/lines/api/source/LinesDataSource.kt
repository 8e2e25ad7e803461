/*
 * Retrofit request for the lines list at a URL the caller passes, rather than the fixed path
 * LinesApiService uses.
 */
package com.fensanix.features.lines.api.source

import com.fensanix.api.ApiResponse
import com.fensanix.api.Hal
import com.fensanix.features.lines.api.LinesApiEmbeds
import com.fensanix.features.lines.api.LinesApiLinks
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Remote source of the network's lines, read by the lines repository.
 */
interface LinesDataSource {

    @GET
    suspend fun getLines(@Url href: String): ApiResponse<Hal<LinesApiEmbeds, LinesApiLinks>>
}
