/*
 * ConfigRepository calls load on every read and calls save after a successful fetch.
 */
package com.fensanix.config.api

/**
 * Reads the config kept on the device and keeps newer ones fetched from the server.
 */
interface ConfigLoader {

    fun load(): Config

    fun save(config: Config)

}
