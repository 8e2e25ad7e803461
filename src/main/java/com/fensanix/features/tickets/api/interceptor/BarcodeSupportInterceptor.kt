/*
 * An OkHttp interceptor that, for any request whose encoded path begins with "/ticketing/", adds
 * an "x-passenger-code-schemas" header listing the supported barcode types; every other request
 * passes through unchanged.
 */
package com.fensanix.features.tickets.api.interceptor

import com.fensanix.puffin.util.serialisers.BarcodeJsonConverter
import okhttp3.Interceptor
import okhttp3.Response

internal class BarcodeSupportInterceptor : Interceptor {

    /**
     * List of prefixes (paths) for which the supported barcode schemas header should be added
     * to the request.
     */
    private val allowRequests = arrayOf("/ticketing/")
    /**
     * Built once, on first use, from the first component of each entry in barcodeTypes, joined
     * with commas. For example, entries keyed "a" and "b" give "a,b".
     */
    private val supportedBarcodes: String by lazy {
        BarcodeJsonConverter.barcodeTypes.joinToString(",") { it.first }
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        val outgoingRequest = request.url.encodedPath
            .let { path ->
                allowRequests.any { allowed -> path.startsWith(allowed) }
            }
            .let {
                if (it) {
                    request.newBuilder().header("x-passenger-code-schemas", supportedBarcodes).build()
                } else {
                    request
                }
            }


        return chain.proceed(outgoingRequest)
    }
}
