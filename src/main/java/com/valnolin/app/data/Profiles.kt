package com.valnolin.app.data

import android.content.Context
import com.valnolin.app.HikariApp

/** The profiles that have a [Store] on this device. */
object Profiles {
    private fun prefs(context: Context) = context.getSharedPreferences("profiles", Context.MODE_PRIVATE)

    internal fun add(context: Context, profile: String) {
        // The set returned by getStringSet must not be changed in place; ids + profile builds a
        // new set for the write.
        val ids = prefs(context).getStringSet("ids", emptySet())!!
        // Nothing is written when the profile is already listed, so building a Store for a known
        // profile costs no write.
        if (profile !in ids) prefs(context).edit().putStringSet("ids", ids + profile).apply()
    }

    /** Whether a profile other than the current one still has a provider that uses [url]. */
    fun otherProfilesReference(app: HikariApp, url: String): Boolean =
        prefs(app).getStringSet("ids", emptySet())!!
            .filter { it != app.store.profile }
            .any { id -> Store(app, id).providers().any { it.url == url } }
}
