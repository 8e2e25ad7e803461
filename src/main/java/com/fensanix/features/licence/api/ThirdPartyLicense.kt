/*
 * Pairs a library name and notice text with the licence it falls under.
 */
package com.fensanix.features.licence.api

class ThirdPartyLicense(
    val name: String,
    val text: String,
    val licence: Licence
)
