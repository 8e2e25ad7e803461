/*
 * Describes a verification workflow by name, with proof and step lists that default to empty, and
 * can be parcelled and serialised through Moshi.
 */
package com.fensanix.features.verification.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class VerificationWorkflow(
        @Json(name = "workflow")
        var workflow: String,

        @Json(name = "proofs")
        var proofs: ArrayList<String> = arrayListOf(),

        @Json(name = "steps")
        var steps: ArrayList<WorkflowStep> = arrayListOf()
) : Parcelable
