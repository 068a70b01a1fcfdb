/*
 * Keeps one profile's provider list as a JSON array string under "providers" in that profile's
 * preferences, with player and extension settings as single keys beside it. Every change to the
 * list reads the whole array, edits it in memory and writes it back, so the config just added ends
 * up last. Building a Store registers its profile with Profiles.
 */
package com.valnolin.app.data

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray
import org.json.JSONObject

/** One profile's saved providers and settings, kept in SharedPreferences. */
class Store(context: Context, val profile: String = "default") {
    /**
     * Each profile has its own preferences file, "store_" plus the profile name, so "default" uses
     * "store_default".
     */
    val prefs: SharedPreferences = context.getSharedPreferences("store_$profile", Context.MODE_PRIVATE)

    init {
        Profiles.add(context, profile)
    }

    fun providers(): List<ProviderConfig> {
        val list = JSONArray(prefs.getString("providers", "[]"))
        return (0 until list.length()).map { i ->
            val o = list.getJSONObject(i)
            // A stored type that names no ProviderType constant makes valueOf throw and fails the
            // whole read; a missing streamMode reads as "".
            ProviderConfig(o.getString("id"), o.getString("name"), ProviderType.valueOf(o.getString("type")),
                o.getString("url"), o.optString("streamMode"))
        }
    }

    /** Saves the provider, replacing one with the same id. */
    fun addProvider(config: ProviderConfig) = saveProviders(providers().filter { it.id != config.id } + config)

    fun removeProvider(id: String) = saveProviders(providers().filter { it.id != id })

    private fun saveProviders(list: List<ProviderConfig>) {
        val json = JSONArray(list.map {
            JSONObject().put("id", it.id).put("name", it.name).put("type", it.type.name)
                .put("url", it.url).put("streamMode", it.streamMode)
        })
        prefs.edit().putString("providers", json.toString()).apply()
    }

    fun setIptvShape(shape: String) = prefs.edit().putString("iptv_shape", shape).apply()

    fun setPlayerControls(json: String) = prefs.edit().putString("player_controls", json).apply()

    fun setPlayerSwipes(on: Boolean) = prefs.edit().putBoolean("player_swipes", on).apply()

    fun setPlayerSlideSeek(on: Boolean) = prefs.edit().putBoolean("player_slide_seek", on).apply()

    /** An extension setting's value, by the setting's id. */
    fun setSetting(id: String, value: String) = prefs.edit().putString("setting_$id", value).apply()
}
