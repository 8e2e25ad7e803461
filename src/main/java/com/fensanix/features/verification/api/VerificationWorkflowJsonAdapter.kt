/*
 * Converts VerificationWorkflow to and from a JSON object with keys "workflow", "proofs" and
 * "steps", and hands each value to a Moshi adapter for its type. fromJson collects the three
 * values while a bit mask tracks which defaulted lists arrived. It then builds the object directly
 * or through a cached reflective constructor that substitutes the defaults. "workflow" has no
 * default and must be present, and an explicit null for any key is rejected.
 */
package com.fensanix.features.verification.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VerificationWorkflowJsonAdapter(moshi: Moshi) : JsonAdapter<VerificationWorkflow>() {
  private val options: JsonReader.Options = JsonReader.Options.of("workflow", "proofs", "steps")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "workflow")

  private val arrayListOfStringAdapter: JsonAdapter<ArrayList<String>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, String::class.java),
      emptySet(), "proofs")

  private val arrayListOfWorkflowStepAdapter: JsonAdapter<ArrayList<WorkflowStep>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, WorkflowStep::class.java),
      emptySet(), "steps")

  @Volatile
  private var constructorRef: Constructor<VerificationWorkflow>? = null

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("VerificationWorkflow").append(')') }

  public override fun fromJson(reader: JsonReader): VerificationWorkflow {
    var workflow: String? = null
    var proofs: ArrayList<String>? = null
    var steps: ArrayList<WorkflowStep>? = null
    // Bit 1 stands for proofs and bit 2 for steps; workflow has no bit because it has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped, and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> workflow = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("workflow", "workflow", reader)
        1 -> {
          proofs = arrayListOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("proofs", "proofs", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          steps = arrayListOfWorkflowStepAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("steps", "steps", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 is -1 with bits 1 and 2 cleared, meaning both lists were read. If only proofs
    // came, the mask is 0xfffffffd, so the else branch runs with bit 2 still set and steps
    // receives its empty default.
    if (mask0 == 0xfffffff9.toInt()) {
      return VerificationWorkflow(workflow = workflow ?: throw Util.missingProperty("workflow",
          "workflow", reader), proofs = proofs!!, steps = steps!!)
    } else {
      val localConstructor: Constructor<VerificationWorkflow> = this.constructorRef ?:
          VerificationWorkflow::class.java.getDeclaredConstructor(String::class.java,
          ArrayList::class.java, ArrayList::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Each set bit in the mask tells this constructor to replace the matching argument (proofs
      // or steps) with its default. The trailing null fills the marker parameter.
      return localConstructor.newInstance(workflow ?: throw Util.missingProperty("workflow",
          "workflow", reader), proofs, steps, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: VerificationWorkflow?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("workflow")
    stringAdapter.toJson(writer, value_.workflow)
    writer.name("proofs")
    arrayListOfStringAdapter.toJson(writer, value_.proofs)
    writer.name("steps")
    arrayListOfWorkflowStepAdapter.toJson(writer, value_.steps)
    writer.endObject()
  }
}
