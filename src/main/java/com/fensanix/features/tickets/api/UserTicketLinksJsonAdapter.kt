/*
 * Reads and writes UserTicketLinks as JSON with Moshi, mapping four fixed keys onto its four
 * properties. fromJson tracks which keys it has seen in an int bit mask. When all four keys
 * arrive, it calls the regular constructor. Otherwise it passes the mask to a defaults-applying
 * constructor, found by reflection and then cached. toJson writes the same four keys back.
 */
package com.fensanix.features.tickets.api

import com.fensanix.api.model.Link
import com.fensanix.features.verification.api.VerificationRequirement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.ArrayList

@Suppress("RedundantNullableReturnType")
class UserTicketLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserTicketLinks>() {

    /**
     * selectName returns the position of a name in this list, so this order must match the when
     * branches in fromJson: 0 activate, 1 verification:requirement, 2 image:verified, 3
     * convertToVoucher.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "activate",
        "verification:requirement",
        "image:verified",
        "convertToVoucher"
    )
    /**
     * One Link adapter serves all three link keys, for both reading and writing.
     */
    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java,
        emptySet(), "activateLink")
    private val arrayListOfVerificationRequirementAdapter: JsonAdapter<ArrayList<VerificationRequirement>>
        = moshi.adapter(Types.newParameterizedType(ArrayList::class.java,
        VerificationRequirement::class.java), emptySet(),
        "verificationRequirements")

    /**
     * Looked up on the first read that lacks a key and reused afterwards; volatile so other
     * threads see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UserTicketLinks>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${UserTicketLinks::class.java.simpleName})"

    override fun fromJson(reader: JsonReader): UserTicketLinks {
	var activateLink: Link? = null
	var verificationRequirements: ArrayList<VerificationRequirement>? = null
	var imageLink: Link? = null
	var convertToVoucherLink: Link? = null
	// All 32 bits start set, and each key read clears its own bit (1, 2, 4 or 8), so any low bit
	// still set marks a key the JSON lacked. A key that appears twice clears the same bit again,
	// and its later value replaces the earlier one.
	var mask = -1
	reader.beginObject()
	while (reader.hasNext()) {
	    when (reader.selectName(options)) {
		-1 -> {
		    reader.skipName()
		    reader.skipValue()
		}
		0 -> {
		    activateLink = linkAdapter.fromJson(reader)
		    // A key that is present but holds JSON null fails the read rather than counting as
		    // absent; the other three keys follow the same rule.
		    if (activateLink == null) {
			throw Util.unexpectedNull("activateLink", "activate", reader)
		    }
		    mask = mask and (0xffffffff.toInt() xor 0x1)
		}
		1 -> {
		    verificationRequirements = arrayListOfVerificationRequirementAdapter.fromJson(reader)
		    if (verificationRequirements == null) {
			throw Util.unexpectedNull("verificationRequirements", "verification:requirement", reader)
		    }
		    mask = mask and (0xffffffff.toInt() xor 0x2)
		}
		2 -> {
		    imageLink = linkAdapter.fromJson(reader)
		    if (imageLink == null) {
			throw Util.unexpectedNull("imageLink", "image:verified", reader)
		    }
		    mask = mask and (0xffffffff.toInt() xor 0x4)
		}
		3 -> {
		    convertToVoucherLink = linkAdapter.fromJson(reader)
		    if (convertToVoucherLink == null) {
			throw Util.unexpectedNull("convertToVoucherLink", "convertToVoucher", reader)
		    }
		    mask = mask and (0xffffffff.toInt() xor 0x8)
		}
	    }
	}
	reader.endObject()
	// This value means all four low bits were cleared. For example, if only activate and
	// image:verified are present, the mask ends as 0xfffffffa, and bits 2 and 8 mark the two
	// missing fields.
	if (mask == 0xfffffff0.toInt()) {
	    @Suppress("UNCHECKED_CAST")
	    return UserTicketLinks(
		activateLink as Link,
		verificationRequirements as ArrayList<VerificationRequirement>,
		imageLink as Link,
		convertToVoucherLink as Link
	    )
	}
	// Not every field was present, so use the synthetic constructor that applies defaults by mask
	val localConstructor: Constructor<UserTicketLinks> = this.constructorRef ?:
	UserTicketLinks::class.java.getDeclaredConstructor(Link::class.java,
	    ArrayList::class.java, Link::class.java, Link::class.java, Int::class.javaPrimitiveType,
	    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
	// Fields that were missing are passed as null together with the mask, and the trailing null
	// fills the marker parameter.
	return localConstructor.newInstance(activateLink, verificationRequirements, imageLink,
	    convertToVoucherLink, mask, null)
    }

    /**
     * Writes all four keys in a fixed order, whatever order or subset the input JSON had.
     */
    override fun toJson(writer: JsonWriter, value_: UserTicketLinks?) {
	if (value_ == null) {
	    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
	}
	writer.beginObject()
	writer.name("activate")
	linkAdapter.toJson(writer, value_.activateLink)
	writer.name("verification:requirement")
	arrayListOfVerificationRequirementAdapter.toJson(writer, value_.verificationRequirements)
	writer.name("image:verified")
	linkAdapter.toJson(writer, value_.imageLink)
	writer.name("convertToVoucher")
	linkAdapter.toJson(writer, value_.convertToVoucherLink)
	writer.endObject()
    }
}
