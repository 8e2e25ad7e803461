/*
 * Builds the app's Config from the bundled config.json asset at construction, then lets load()
 * swap in a copy from the app's files directory when that copy has a higher version. The in-memory
 * loadedConfig is shared state: load() may replace it, save() compares against it, and
 * testConfig() returns it as is. save() writes newer configs to disk but leaves loadedConfig
 * unchanged, so a saved config takes effect on the next load().
 */
package com.fensanix.api.loader

import android.content.Context
import com.fensanix.config.api.Config
import com.fensanix.config.api.ConfigLoader
import com.fensanix.framework.util.serialiser.JsonConverter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import okio.buffer
import okio.source
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class AppConfigLoader(private val appContext: Context) : ConfigLoader {
    private val folder: File = appContext.filesDir
    private var version = -1
    private var loadedConfig: Config

    init {
        // Throws from the constructor if the asset is missing or unreadable, so an instance always
        // holds a parsed config.
        loadedConfig = fromFile(appContext.assets.open("config.json"))
    }

    // Parses a Config from the stream and closes it afterwards
    private fun fromFile(stream: InputStream): Config {
        // use closes the stream even when parsing throws.
        return stream.use {
            // The !! throws if the JSON is a literal null.
            JsonConverter.addAdapters(Moshi.Builder()).build().adapter(Config::class.java)
                    .fromJson(JsonReader.of(it.source().buffer()))!!
        }
    }

    override fun load(): Config {
        // With version at -1 the suffix is empty and config.json is read; a version of 3 would
        // read config-3.json.
        val suffix = if (version == -1) "" else "-$version"
        val config = File(folder, "config$suffix.json")
        if (config.exists()) {
            try {
                val file = fromFile(FileInputStream(config))
                // Strictly greater: a file with an equal or lower version leaves the current
                // config in place.
                if (file.version > loadedConfig.version) {
                    loadedConfig = file
                }
            } catch (e: Exception) {
                // Unreadable or malformed files are only logged, and the previous config is
                // returned.
                e.printStackTrace()
            }

        }
        return loadedConfig
    }

    override fun save(config: Config) {
        // An older or equal-version config is ignored without any write.
        if (loadedConfig.version < config.version) {
            val json = JsonConverter.addAdapters(Moshi.Builder()).build().adapter(Config::class.java).toJson(config)
            File(folder, "config.json").writeText(json)
            // The same JSON is also kept in a copy named by its version.
            File(folder, "config-${config.version}.json").writeText(json)
        }
    }

    fun testConfig(): Config {
        return loadedConfig
    }
}
