/*
 * Holds one workflow step that can be parcelled and mapped to JSON through Moshi. Title,
 * instruction, stage and status have no defaults, while note and links do.
 */
package com.fensanix.features.verification.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class WorkflowStep(
        @Json(name = "title")
        var title: String,

        @Json(name = "instruction")
        var instruction: String,

        @Json(name = "note")
        var note: String? = null,

        @Json(name = "stage")
        var stage: Int,

        @Json(name = "status")
        var status: StepStatus,

        @Json(name = "_links")
        var links: WorkflowStepLinks = WorkflowStepLinks()
) : Parcelable
