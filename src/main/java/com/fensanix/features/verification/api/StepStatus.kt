/*
 * Maps the lower-case status string of a workflow step in JSON onto an enum that VerificationView
 * checks for Complete.
 */
package com.fensanix.features.verification.api

import com.squareup.moshi.Json

/**
 * Where a verification workflow step stands.
 */
enum class StepStatus {
    @Json(name = "pending") Pending,
    @Json(name = "active") Active,
    @Json(name = "complete") Complete,
    @Json(name = "failed") Failed
}
