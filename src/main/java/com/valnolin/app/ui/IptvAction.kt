package com.valnolin.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.valnolin.app.HikariApp
import com.valnolin.app.i18n.I18n
import com.valnolin.app.ui.screens.addIptvPlaylist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Click actions of the IPTV screen's forms; each constructor builds one. */
internal class IptvAction private constructor(private val action: () -> Unit) : () -> Unit {
    /**
     * Adds the typed playlist, or with [editingId] set replaces that provider; [busy] stays true while it
     * runs and the result goes to [status]. The fields are cleared on success.
     */
    constructor(
        @Suppress("UNUSED_PARAMETER") context: Context,
        name: MutableState<String>,
        url: MutableState<String>,
        editingId: MutableState<String?>,
        busy: MutableState<Boolean>,
        version: MutableState<Int>,
        reorderDirty: MutableState<Boolean>,
        status: MutableState<String?>,
        app: HikariApp,
        scope: CoroutineScope,
    ) : this({
        // busy goes true before the coroutine starts, so the form shows busy right away.
        busy.value = true
        scope.launch {
            // Read once at the start, so a change to editingId during the save doesn't change
            // which provider is replaced.
            val editing = editingId.value
            // The playlist is read and saved on the IO dispatcher; name and url are read when that
            // block runs.
            val result = withContext(Dispatchers.IO) { addIptvPlaylist(null, url.value, name.value, app) }
            result.onSuccess { n ->
                // The store appends the saved provider; the edited one gives way unless both are one source.
                if (editing != null && app.store.providers().last().id != editing) {
                    app.store.removeProvider(editing)
                    // refresh rebuilds all providers, so the removed one drops out of the lists.
                    app.providers.refresh()
                }
                // The count is inserted after translation, so a translation keeps %s where the
                // number goes; 12 channels gives "Added IPTV playlist (12 channels)".
                status.value = I18n.t("Added IPTV playlist (%s channels)").replace("%s", n.toString())
                name.value = ""
                url.value = ""
                editingId.value = null
                reorderDirty.value = false
                // Bumping version tells its readers that the provider list changed.
                version.value += 1
            }.onFailure { e ->
                status.value = e.message ?: I18n.t("Could not read that playlist")
            }
            // Reached after success and failure alike.
            busy.value = false
        }
    })

    /**
     * Saves the typed value of the setting [id]; blank [items] allow any value, others only those
     * listed. Sets [selection] and [done], or [errorMessage] when the value is not allowed.
     */
    constructor(
        input: MutableState<String>,
        errorMessage: MutableState<String?>,
        busy: MutableState<Boolean>,
        done: MutableState<Boolean>,
        selection: MutableState<String?>,
        app: HikariApp,
        id: String,
        label: String,
        items: List<String>,
        scope: CoroutineScope,
    ) : this({
        // Trimmed before both the check and the save, so " high " is stored as "high".
        val value = input.value.trim()
        // Blank entries don't count, and a list of only blanks allows any value.
        val allowed = items.filter { it.isNotBlank() }
        // The match is exact and case-sensitive.
        if (allowed.isNotEmpty() && value !in allowed) {
            // For example, label Quality with allowed [high, low] gives "Quality must be one of:
            // high, low".
            errorMessage.value = I18n.t("%s must be one of: ").replace("%s", label) + allowed.joinToString(", ")
        } else {
            errorMessage.value = null
            busy.value = true
            scope.launch {
                // Written on the IO dispatcher; selection and done change only after the write
                // call returns.
                withContext(Dispatchers.IO) { app.store.setSetting(id, value) }
                selection.value = value
                done.value = true
                busy.value = false
            }
        }
    })

    /**
     * Runs whichever body the chosen constructor built.
     */
    override fun invoke() = action()
}
