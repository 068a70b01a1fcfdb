/*
 * Adds either a network stream or an IPTV playlist, depending on addStream, then clears the adding
 * flag and reports the outcome in a toast. Only a success closes the sheet and resets the form.
 */
package com.valnolin.app.ui.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.valnolin.app.HikariApp
import com.valnolin.app.i18n.I18n

/** Add the entered network stream or IPTV playlist, then close the sheet. */
internal suspend fun addNow(
    app: HikariApp,
    link: String,
    name: String,
    local: String,
    addStream: MutableState<Boolean>,
    adding: MutableState<Boolean>,
    uiContext: Context,
    showAdd: MutableState<Boolean>,
    addLink: MutableState<String>,
    addName: MutableState<String>,
    addFileLabel: MutableState<String>,
    addFilePath: MutableState<String>,
) {
    val result = if (addStream.value) {
        addNetworkStream(app, link, name)
    } else {
        addIptvPlaylist(local, link, name, app)
    }
    // Cleared before the result is handled, so the busy flag drops on both success and failure.
    adding.value = false
    result
        .onSuccess { n ->
            Toast.makeText(
                uiContext,
                if (addStream.value) I18n.t("Added network stream")
                else I18n.t("Added IPTV playlist (%s channels)").replace("%s", n.toString()),
                Toast.LENGTH_LONG,
            ).show()
            // The reset comes after the toast is built because the message above still reads
            // addStream. On failure the entered values stay in place.
            showAdd.value = false
            addStream.value = false
            addLink.value = ""
            addName.value = ""
            addFileLabel.value = ""
            addFilePath.value = ""
        }
        .onFailure { e ->
            Toast.makeText(
                uiContext,
                e.message ?: I18n.t("Could not read that playlist"),
                Toast.LENGTH_LONG,
            ).show()
        }
}
