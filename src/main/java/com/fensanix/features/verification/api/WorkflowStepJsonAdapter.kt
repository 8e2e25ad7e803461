/*
 * Converts a WorkflowStep to and from a JSON object with the keys title, instruction, note, stage,
 * status and _links. fromJson reads each key into a local through its delegate adapter and throws
 * when a required value is null or absent. It also tracks in a bitmask whether note and _links
 * appeared. When both appeared it calls the primary constructor; otherwise it passes the mask to a
 * defaults constructor found by reflection and cached after the first lookup. toJson writes all
 * six keys in one fixed order.
 */
package com.fensanix.features.verification.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [WorkflowStep].
 */
class WorkflowStepJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkflowStep>() {

    @Volatile
    private var constructorRef: Constructor<WorkflowStep>? = null

    /**
     * The index order here is what the when branches in fromJson rely on: title selects 0 and
     * _links selects 5.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "instruction", "note", "stage", "status", "_links")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Same String type as stringAdapter, but its result is used unchecked, so an explicit JSON
     * null leaves note null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "note")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "stage")
    private val stepStatusAdapter: JsonAdapter<StepStatus> = moshi.adapter(StepStatus::class.java, emptySet(), "status")
    private val workflowStepLinksAdapter: JsonAdapter<WorkflowStepLinks> = moshi.adapter(WorkflowStepLinks::class.java, emptySet(), "links")

    override fun fromJson(reader: JsonReader): WorkflowStep {
        var title: String? = null
        var instruction: String? = null
        var note: String? = null
        var stage: Int? = null
        var status: StepStatus? = null
        var links: WorkflowStepLinks? = null
        // A cleared bit marks a defaulted parameter (note, links) that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // An unrecognized key selects -1 and is skipped together with its value; a key that
            // appears twice overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> instruction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instruction", "instruction", reader)
                2 -> {
                    note = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2, matching note's position in the constructor parameter list; an
                    // explicit null still counts as present.
                    mask0 = mask0 and 4.inv()
                }
                3 -> stage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stage", "stage", reader)
                4 -> status = stepStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                5 -> {
                    links = workflowStepLinksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "_links", reader)
                    // Example: with _links present but note absent, mask0 ends as ~0x20 = -33, bit
                    // 2 stays set, and the defaults constructor supplies note.
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // All defaulted parameters were given, so the primary constructor can be used
        if (mask0 == (4 or 0x20).inv()) {
            // Reaching here means branch 5 ran, and that branch never stores null, so the cast of
            // links holds.
            return WorkflowStep(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                instruction = instruction ?: throw Util.missingProperty("instruction", "instruction", reader),
                note = note,
                stage = stage ?: throw Util.missingProperty("stage", "stage", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                links = links as WorkflowStepLinks
            )
        }

        // Otherwise go through the synthetic defaults constructor so missing values get their defaults
        val localConstructor: Constructor<WorkflowStep> = this.constructorRef
            ?: WorkflowStep::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                StepStatus::class.java,
                WorkflowStepLinks::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow the looked-up signature: the six fields, then the mask, then null in
        // the marker slot; required values still throw when missing.
        return localConstructor.newInstance(
            title ?: throw Util.missingProperty("title", "title", reader),
            instruction ?: throw Util.missingProperty("instruction", "instruction", reader),
            note,
            stage ?: throw Util.missingProperty("stage", "stage", reader),
            status ?: throw Util.missingProperty("status", "status", reader),
            links,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: WorkflowStep?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("instruction")
        stringAdapter.toJson(writer, value_.instruction)
        writer.name("note")
        nullableStringAdapter.toJson(writer, value_.note)
        writer.name("stage")
        intAdapter.toJson(writer, value_.stage)
        writer.name("status")
        stepStatusAdapter.toJson(writer, value_.status)
        writer.name("_links")
        workflowStepLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }

    /**
     * 34 is the exact length: 21 characters for "GeneratedJsonAdapter(", 12 for "WorkflowStep" and
     * 1 for ')'.
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("WorkflowStep").append(')') }
}
