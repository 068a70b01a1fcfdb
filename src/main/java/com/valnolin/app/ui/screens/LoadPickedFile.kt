/*
 * Copies a picked playlist through copyPlaylistInto and, on success, stores its label and path in
 * the add-form state. A null result shows a toast and leaves both fields unchanged.
 */
package com.valnolin.app.ui.screens

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.valnolin.app.i18n.I18n

/** Copy a picked playlist file off the main thread, surfacing failures. */
internal suspend fun loadPickedFile(
    context: Context,
    uri: Uri,
    addFileLabel: MutableState<String>,
    addFilePath: MutableState<String>,
) {
    val result = copyPlaylistInto(context, uri)
    if (result == null) {
        Toast.makeText(context, I18n.t("Could not read that file"), Toast.LENGTH_LONG).show()
    } else {
        addFileLabel.value = result.first
        addFilePath.value = result.second
    }
}
