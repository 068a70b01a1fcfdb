/*
 * Three Compose controls for the IPTV entry form. Each class holds MutableState holders that it
 * shares with its caller and is drawn by calling the instance as a composable through operator
 * invoke. During composition it reads those holders to decide whether the button is enabled. On
 * click, Add and Save hand their work to an IptvAction, while Cancel writes the reset values
 * straight into the shared holders. The shared busy flag disables both Add and Save.
 */
package com.valnolin.app.ui.screens

import android.content.Context
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.valnolin.app.HikariApp
import com.valnolin.app.i18n.tr
import com.valnolin.app.ui.IptvAction
import kotlinx.coroutines.CoroutineScope

// Add, enabled while nothing is running and at least one of name or URL is filled in.
internal class IptvScreenActions(
    private val context: Context,
    private val scope: CoroutineScope,
    private val app: HikariApp,
    private val busy: MutableState<Boolean>,
    private val name: MutableState<String>,
    private val url: MutableState<String>,
    private val editingId: MutableState<String?>,
    private val version: MutableState<Int>,
    private val reorderDirty: MutableState<Boolean>,
    private val status: MutableState<String?>,
) {
    @Composable
    operator fun invoke() {
        // This is recomputed on every recomposition, so typing into either field or clearing busy
        // re-enables the button without any other call.
        val enabled = !busy.value && (name.value.isNotBlank() || url.value.isNotBlank())
        // Only scope, app and context are keys, so the action is rebuilt only when one of them
        // changes. The state holders it receives are the same objects on later recompositions, so
        // it still sees their current values.
        val onAdd = remember(scope, app, context) {
            IptvAction(context, name, url, editingId, busy, version, reorderDirty, status, app, scope)
        }
        Button(onClick = onAdd, enabled = enabled) { Text(tr("Add")) }
    }
}

// Text button enabled while nothing is running and the input is filled in.
internal class IptvConfirmButton(
    private val selection: MutableState<String?>,
    private val busy: MutableState<Boolean>,
    private val input: MutableState<String>,
    private val errorMessage: MutableState<String?>,
    private val done: MutableState<Boolean>,
    private val app: HikariApp,
    private val id: String,
    private val label: String,
    private val items: List<String>,
    private val scope: CoroutineScope,
) {
    @Composable
    operator fun invoke() {
        val enabled = !busy.value && input.value.isNotBlank()
        // Input, errorMessage, busy and done are not keys, because the remembered action reads
        // them through their shared holders. A new id, items list, label, scope, app or selection
        // holder builds a fresh action.
        val onConfirm = remember(id, items, label, scope, app, selection) {
            IptvAction(input, errorMessage, busy, done, selection, app, id, label, items, scope)
        }
        TextButton(onClick = onConfirm, enabled = enabled) {
            // The label follows the same busy flag that disables the button, so it shows the
            // saving text exactly while clicks are blocked.
            Text(if (busy.value) tr("Saving\u2026") else tr("Save"))
        }
    }
}

// Cancel; clears the fields and drops the edit target.
internal class IptvCancelButton(
    private val name: MutableState<String>,
    private val url: MutableState<String>,
    private val editingId: MutableState<String?>,
    private val error: MutableState<String?>,
    private val formOpen: MutableState<Boolean>,
    private val pending: MutableState<String?>,
) {
    @Composable
    operator fun invoke() {
        // All six holders are reset in one click handler, so the next composition sees empty
        // fields, no edit target, no error, no pending value and the form flag off.
        TextButton(onClick = {
            name.value = ""; url.value = ""; editingId.value = null; error.value = null
            formOpen.value = false; pending.value = null
        }) { Text(tr("Cancel"), color = MaterialTheme.colorScheme.onSurfaceVariant) }
    }
}
