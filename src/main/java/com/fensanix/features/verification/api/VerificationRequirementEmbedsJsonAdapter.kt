/*
 * Converts between a JSON object with the single key verification:workflow and
 * VerificationRequirementEmbeds, handing the array to a Moshi adapter for an ArrayList of
 * VerificationWorkflow. fromJson clears bit 0 of an int mask when the key is read. A mask of -2
 * selects the plain constructor; otherwise a default-filling constructor, found by reflection and
 * cached in constructorRef, supplies the class's default empty list. toJson always writes the key,
 * even for an empty list.
 */
package com.fensanix.features.verification.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VerificationRequirementEmbedsJsonAdapter(moshi: Moshi) : JsonAdapter<VerificationRequirementEmbeds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("verification:workflow")
    /**
     * The type is built at runtime because a Java class literal cannot carry the
     * VerificationWorkflow type argument.
     */
    private val arrayListOfVerificationWorkflowAdapter = moshi.adapter<ArrayList<VerificationWorkflow>>(
        Types.newParameterizedType(ArrayList::class.java, VerificationWorkflow::class.java), setOf(), "workflows")

    @Volatile
    private var constructorRef: Constructor<VerificationRequirementEmbeds>? = null
    
    override fun toString() = buildString(51) {
        append("GeneratedJsonAdapter(").append("VerificationRequirementEmbeds").append(')') 
    }
    
    override fun fromJson(reader: JsonReader): VerificationRequirementEmbeds {
        reader.beginObject()
        // Bit mask of defaulted parameters; a cleared bit means the value was read
        var i = -1
        var workflows: ArrayList<VerificationWorkflow>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    i = i and 0x1.inv()
                    // An explicit JSON null throws here instead of falling back to the default
                    // list; only an absent key uses the default.
                    workflows = arrayListOfVerificationWorkflowAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "workflows", "verification:workflow",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, so the key was read and workflows!! holds the parsed list.
        if (i == -2) {
            return VerificationRequirementEmbeds(workflows!!)
        }

        val localConstructor = constructorRef
        return localConstructor?.newInstance(workflows, i, null) ?: VerificationRequirementEmbeds::class.java.getDeclaredConstructor(
            ArrayList::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }.newInstance(workflows, i, null)
    }
    
    override fun toJson(writer: JsonWriter, value_: VerificationRequirementEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("verification:workflow")
        arrayListOfVerificationWorkflowAdapter.toJson(writer, value_.workflows)
        writer.endObject()
    }
}
