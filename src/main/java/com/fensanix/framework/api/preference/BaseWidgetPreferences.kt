/*
 * Stores per-widget settings as one JSON string per widget id, in a SharedPreferences store named
 * by prefStore (the package name by default). Subclasses write with setValues and read with
 * getValues, and delete drops one widget's entry.
 */
package com.fensanix.framework.api.preference

import android.content.Context
import android.content.SharedPreferences

import org.json.JSONObject

open class BaseWidgetPreferences(val context: Context, val prefStore: String = context.packageName) {
    protected val preferences: SharedPreferences by lazy { context.getSharedPreferences(prefStore, Context.MODE_PRIVATE) }

    /**
     * Every key in the store is parsed as an integer, so the store must hold only the widget-id
     * keys that setValues writes.
     */
    fun getWidgetIds() = preferences.all.keys.map { Integer.parseInt(it) } as ArrayList<Int>

    protected fun setValues(widgetId: Int, map: Map<String, Any?>) {
        try {
            val jsonObject = JSONObject()
            for (e in map.entries) {
                // JSONObject.put with a null value removes the key, so null entries are missing
                // when read back.
                jsonObject.put(e.key, e.value)
            }
            // Widget 7 with {stop=A} is stored under key "7" as {"stop":"A"}. If an exception
            // occurs, it is swallowed and the previous entry stays untouched.
            preferences.edit().putString(widgetId.toString(), jsonObject.toString()).apply()
        } catch (ex: Exception) {
        }
    }

    protected fun getValues(widgetId: Int): HashMap<String, Any?> {
        val data = preferences.getString(widgetId.toString(), null)
        var result: HashMap<String, Any?>? = null
        if (data != null) {
            try {
                val json = JSONObject(data)
                val values = HashMap<String, Any?>()
                val keys = json.keys()
                for (key in keys) {
                    values[key] = json[key]
                }
                result = values
            } catch (ex: Exception) {
            }
        }

        // A missing or unparsable entry gives an empty map rather than null.
        return result ?: HashMap()
    }

    fun delete(widgetId: Int) {
        preferences.edit().remove(widgetId.toString()).apply()
    }
}
