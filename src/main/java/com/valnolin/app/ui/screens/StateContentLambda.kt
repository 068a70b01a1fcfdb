/*
 * Draws one of several small composable pieces, picked by an integer id and bound to one shared
 * MutableState. The class implements Function2<Composer, Int, Unit>, so it can be passed where
 * compiled composable content is expected, and invoke hands the composer and flags to the stored
 * content lambda. Most ids draw a TextButton that flips a Boolean state, and the rest show labels,
 * a progress spinner or an editable script field. The value in state must have the type that the
 * chosen id casts it to.
 */
package com.valnolin.app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valnolin.app.data.Userscript
import com.valnolin.app.i18n.I18n
import com.valnolin.app.i18n.tr
import com.valnolin.app.tv.tvTextFieldKeys
import com.valnolin.app.ui.components.GlassShape

/**
 * The suppression covers the casts from MutableState<*> to MutableState<Any?>, which are the only
 * way this class can write the star-typed state.
 */
@Suppress("UNCHECKED_CAST")
class StateContentLambda(
    val state: MutableState<*>,
    val classId: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * classId never changes, but state.value is read during composition, so later writes to state
     * cause a recomposition.
     */
    private val content: @Composable () -> Unit = {
        when (classId) {
            // Ids 0, 2–7, 10, 13, 14 and 15 all toggle a Boolean and differ only in label, so a
            // click when the state is true sets it to false.
            0 -> TextButton({ (state as MutableState<Any?>).value = (state.value as Boolean).not() }) { Text(tr("Close search")) }
            // A true value shows the required-name label, and false adds "(optional)".
            1 -> Text(if (state.value as Boolean) tr("Name") else tr("Name (optional)"))
            2 -> TextButton({ (state as MutableState<Any?>).value = (state.value as Boolean).not() }) { Text(tr("Close search")) }
            3 -> TextButton({ (state as MutableState<Any?>).value = (state.value as Boolean).not() }) { Text(tr("Cancel")) }
            4 -> TextButton({ (state as MutableState<Any?>).value = (state.value as Boolean).not() }) { Text(tr("Close")) }
            5 -> TextButton({ (state as MutableState<Any?>).value = (state.value as Boolean).not() }) { Text(tr("Close search")) }
            6 -> TextButton({ (state as MutableState<Any?>).value = (state.value as Boolean).not() }) { Text(tr("Close")) }
            7 -> TextButton({ (state as MutableState<Any?>).value = (state.value as Boolean).not() }) { Text(tr("Cancel")) }
            // When false, this shows "Version " and the literal, and runCatching plus ifBlank fall
            // back to "unknown" only when that literal is blank.
            8 -> Text(if (state.value as Boolean) tr("Checking GitHub…") else tr("Version ") + (runCatching { "0.10.66".ifBlank { null } }.getOrNull() ?: "unknown"))
            // When false, this id draws nothing; when true, it draws a 20 dp spinner with a 2 dp
            // stroke.
            9 -> if (state.value as Boolean) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
            10 -> TextButton({ (state as MutableState<Any?>).value = (state.value as Boolean).not() }) { Text(tr("Cancel")) }
            // The state holds a nullable Userscript, so null picks the add title and any script
            // picks the edit title.
            11 -> Text(I18n.t(if ((state.value as Userscript?) != null) "Edit userscript" else "Add userscript"))
            12 -> Column {
                Text(tr("Runs only inside the WebView."), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                Spacer(Modifier.height(10.dp))
                // The state holds a String, and each edit writes the new text back, so the field
                // always shows the state's current text.
                OutlinedTextField(
                    state.value as String,
                    { (state as MutableState<Any?>).value = it },
                    tvTextFieldKeys(Modifier.fillMaxWidth(), state.value as String).heightIn(min = 200.dp),
                    label = { Text(tr("Script")) },
                    textStyle = MaterialTheme.typography.bodySmall,
                    shape = GlassShape,
                )
            }
            13 -> TextButton({ (state as MutableState<Any?>).value = (state.value as Boolean).not() }) { Text(tr("Cancel")) }
            14 -> TextButton({ (state as MutableState<Any?>).value = (state.value as Boolean).not() }) { Text(tr("Close")) }
            // Id 15 is the last explicit case, so 16, -1 or any other id reaches the else branch,
            // which draws a Close or Search icon and never writes state.
            15 -> TextButton({ (state as MutableState<Any?>).value = (state.value as Boolean).not() }) { Text(tr("Close")) }
            else -> Icon(
                if (state.value as Boolean) Icons.Filled.Close else Icons.Filled.Search,
                if (state.value as Boolean) tr("Close search") else tr("Search this chat"),
            )
        }
    }

    // A composable lambda compiles to (Composer, changed flags) -> Unit; forward to it.
    override fun invoke(composer: Composer, flags: Int) {
        (content as (Composer, Int) -> Unit)(composer, flags)
    }
}
