/*
 * Declares the contract for loading lines and network changes, offered two ways: flows that emit
 * sealed Result values, and suspend calls that return ApiResponse wrappers directly. refresh takes
 * no arguments and returns nothing.
 */
package com.fensanix.features.lines.api.repository

import com.fensanix.api.ApiResponse
import com.fensanix.api.Hal
import com.fensanix.features.lines.api.JNetworkChange
import com.fensanix.features.lines.api.Line
import com.fensanix.features.lines.api.LineOperator
import com.fensanix.features.lines.api.LinesApiEmbeds
import com.fensanix.features.lines.api.LinesApiLinks
import kotlinx.coroutines.flow.Flow

interface LinesRepository {

    /**
     * Both flows share the Result type, so a collector must handle Error as well as the Success
     * subtype it expects.
     */
    fun linesFlow(): Flow<Result>

    fun networkChangesFlow(): Flow<Result>

    /**
     * nonce defaults to the creation time in milliseconds, so two Requests with equal fromApi
     * normally differ under data-class equals.
     */
    data class Request(
        val fromApi: Boolean = false,
        val nonce: Long = System.currentTimeMillis()
    )

    /**
     * Success is open rather than data, with Lines and NetworkChanges as its subclasses and Error
     * as its sibling, so a when over Result needs only Error and Success branches.
     */
    sealed class Result {

        open class Success : Result()

        // nonce takes part in equals, so repeating an identical error still produces a distinct
        // value unless both are created in the same millisecond.
        data class Error(
            val error: ApiResponse.Error,
            val nonce: Long = System.currentTimeMillis()
        ) : Result()

        data class Lines(
            val lines: List<Line>,
            val operators: Map<String, LineOperator>,
            val nonce: Long = System.currentTimeMillis()
        ) : Success()

        // Both collections default to empty, so NetworkChanges() is a valid success that carries
        // no data.
        data class NetworkChanges(
            val mapped: Map<Line, List<JNetworkChange>> = emptyMap(),
            val all: List<JNetworkChange> = emptyList(),
            val nonce: Long = System.currentTimeMillis()
        ) : Success()
    }

    suspend fun getLines(href: String?): ApiResponse<Hal<LinesApiEmbeds, LinesApiLinks>>

    suspend fun getNetworkChanges(): ApiResponse<List<JNetworkChange>>

    suspend fun getNetworkChange(href: String) : ApiResponse<JNetworkChange>

    fun refresh()
}
