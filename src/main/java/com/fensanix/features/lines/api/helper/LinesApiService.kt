/*
 * Retrofit requests for lines. getLines uses a fixed path, while getLine and getTimetable take the
 * URL from a link, which Retrofit uses as given when absolute or resolves against the base URL
 * when relative.
 */
package com.fensanix.features.lines.api.helper

import com.fensanix.api.ApiResponse
import com.fensanix.api.Hal
import com.fensanix.features.lines.Timetable
import com.fensanix.features.lines.api.Line
import com.fensanix.features.lines.api.LinesApiEmbeds
import com.fensanix.features.lines.api.LinesApiLinks
import retrofit2.http.GET
import retrofit2.http.Url

interface LinesApiService {

    /**
     * The leading slash resolves against the host, dropping any path in the base URL.
     */
    @GET("/network/lines")
    suspend fun getLines(): ApiResponse<Hal<LinesApiEmbeds, LinesApiLinks>>

    /**
     * A line by its HAL self link.
     */
    @GET
    suspend fun getLine(@Url href: String): ApiResponse<Line>

    /**
     * A timetable by the line's timetable link or an expanded switch template.
     */
    @GET
    suspend fun getTimetable(@Url href: String): ApiResponse<Timetable>
}
