/*
 * Pairs server terms with the locally stored acceptance. Both getTerms calls pass straight to the
 * API. lastAccepted reads the preference, and record writes it and may tell the server.
 */
package com.fensanix.features.terms.api.helpers

import com.fensanix.api.ApiResponse
import com.fensanix.api.model.Link
import com.fensanix.features.terms.api.TermsVersion
import com.fensanix.features.terms.api.preference.TermsPreference
import com.fensanix.framework.di.HalApi
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The current terms from the server and the version the user last accepted on this device.
 */
@Singleton
class TermsRepository @Inject constructor(
    @HalApi private val api: TermsApiService,
    private val prefs: TermsPreference
) {

    suspend fun getTerms(): ApiResponse<TermsVersion> = api.getTerms()

    suspend fun getTerms(href: String): ApiResponse<TermsVersion> = api.getTerms(href)

    /**
     * The last accepted version, or "" when none was accepted.
     */
    fun lastAccepted(): String = if (prefs.accepted) prefs.version else ""

    /**
     * Stores the accepted version and, when the terms carry an accept link, tells the server.
     */
    suspend fun record(version: String, acceptLink: Link? = null) {
        // The version is stored before the server call and stays stored whatever the server
        // answers.
        prefs.accept(version)
        // A null link, or one that reports itself empty, means the acceptance is recorded on this
        // device only.
        if (acceptLink != null && !acceptLink.isEmpty()) {
            api.accept(acceptLink.href)
        }
    }
}
