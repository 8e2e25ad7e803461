/*
 * Converts TopupLinks to and from JSON with Moshi, mapping the keys "verification:requirement" and
 * "subscription:plan" to two lists that nested list adapters handle. Reading walks the object's
 * names, hands each known value to its list adapter and records which keys were seen in a bit
 * mask. It then builds the object either through the two-argument constructor or, when a key is
 * absent, through a reflective constructor that receives the mask. Writing emits both keys in a
 * fixed order. The reflective constructor is looked up at most once per thread race and kept in a
 * volatile field shared by later reads.
 */
package com.fensanix.features.tickets.api

import com.fensanix.features.verification.api.VerificationRequirement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TopupLinksJsonAdapter(moshi: Moshi) : JsonAdapter<TopupLinks>() {

    /**
     * Stays null until a read lacks a key; volatile so other threads see the stored reference, and
     * two threads racing here only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TopupLinks>? = null

    /**
     * The index of each name here selects the when branch in fromJson: 0 for the requirement list,
     * 1 for the plans.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("verification:requirement", "subscription:plan")

    /**
     * Fetched once from moshi for the parameterized ArrayList<VerificationRequirement> type with
     * no qualifier annotations, so every element goes through moshi's VerificationRequirement
     * adapter.
     */
    private val arrayListOfVerificationRequirementAdapter: JsonAdapter<ArrayList<VerificationRequirement>> =
        moshi.adapter(
            Types.newParameterizedType(
                ArrayList::class.java,
                VerificationRequirement::class.java
            ), emptySet(), "verificationRequirements"
        )

    private val arrayListOfTopupSubscriptionPlanLinkAdapter: JsonAdapter<ArrayList<TopupSubscriptionPlanLink>> =
        moshi.adapter(
            Types.newParameterizedType(
                ArrayList::class.java,
                TopupSubscriptionPlanLink::class.java
            ), emptySet(), "subscriptionPlans"
        )

    override fun toString(): String = StringBuilder(32).apply {
        append("GeneratedJsonAdapter(").append("TopupLinks")
        append(')')
    }.toString()

    override fun fromJson(reader: JsonReader): TopupLinks {
        reader.beginObject()
        // Each cleared bit marks a parameter that was read from the JSON
        var mask0 = -1
        var verificationRequirements: ArrayList<VerificationRequirement>? = null
        var subscriptionPlans: ArrayList<TopupSubscriptionPlanLink>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is rejected here rather than stored, so a key that is present
                    // always yields a non-null list.
                    verificationRequirements = arrayListOfVerificationRequirementAdapter.fromJson(
                        reader
                    )
                        ?: throw Util.unexpectedNull(
                            "verificationRequirements",
                            "verification:requirement",
                            reader
                        )
                    // Clears bit 0; if only this key appears, the mask ends as 0xfffffffe and the
                    // constructor path below supplies subscriptionPlans from its default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    subscriptionPlans = arrayListOfTopupSubscriptionPlanLinkAdapter.fromJson(
                        reader
                    )
                        ?: throw Util.unexpectedNull(
                            "subscriptionPlans",
                            "subscription:plan",
                            reader
                        )
                    // Clears bit 1; if verification:requirement never appeared, the mask ends as
                    // 0xfffffffd.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals 0xfffffffc only when bits 0 and 1 were both cleared, meaning each key appeared at
        // least once; a repeated key just overwrites the earlier list.
        if (mask0 == 0xfffffffc.toInt()) {
            // Both values were present, so the primary constructor can be used directly
            return TopupLinks(
                verificationRequirements as ArrayList<VerificationRequirement>,
                subscriptionPlans as ArrayList<TopupSubscriptionPlanLink>
            )
        } else {
            // Missing values take their defaults through the synthetic default-arguments constructor
            val localConstructor: Constructor<TopupLinks> = this.constructorRef
                ?: TopupLinks::class.java.getDeclaredConstructor(
                    ArrayList::class.java,
                    ArrayList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask tells the constructor which parameters to replace with defaults, and the
            // trailing null fills the marker slot.
            return localConstructor.newInstance(
                verificationRequirements,
                subscriptionPlans,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TopupLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are written on every call, in the same order as the options, whatever values
        // the object holds.
        writer.name("verification:requirement")
        arrayListOfVerificationRequirementAdapter.toJson(writer, value_.verificationRequirements)
        writer.name("subscription:plan")
        arrayListOfTopupSubscriptionPlanLinkAdapter.toJson(writer, value_.subscriptionPlans)
        writer.endObject()
    }
}
