package com.fensanix.user.di

/**
 * Holds the client id and secret, which are set at runtime rather than kept in the code.
 */

object UserConstants {
    /**
     * Both values start empty and must be assigned before anything reads them.
     */
    @JvmStatic
    var clientSecret: String = ""
    @JvmStatic
    var clientId: String = ""
}
