/*
 * Renders the settings list of an extension from shared state holders, choosing one view per
 * composition. The holders are checked in a fixed order: loading, then error, then empty, then the
 * list. A row-drawing function receives the current value and label maps together with setters
 * that write back into the same holders. For example, with loading false, error null, empty false
 * and a list of three entries where one is not an object, two rows are drawn.
 */
package com.valnolin.app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valnolin.app.i18n.tr
import com.valnolin.app.ui.IptvStateSetter
import org.json.JSONArray

// Extension settings body: a spinner while loading, then the error, a note when there are no
// settings, or one row per settings element.
internal class IptvScreenContent(
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val empty: MutableState<Boolean>,
    private val list: MutableState<JSONArray?>,
    private val values: MutableState<Map<String, String>>,
    private val labels: MutableState<Map<String, String>>,
) {
    @Composable
    operator fun invoke() {
        // Loading takes precedence, so a stale error or an empty flag stays hidden until loading
        // turns false.
        if (loading.value) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                Spacer(Modifier.width(12.dp))
                Text(tr("Loading settings\u2026"))
            }
        } else if (error.value != null) {
            // This branch runs only after the null check above, so the forced non-null read
            // matches the value that was just tested.
            Text(
                error.value!!,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        } else if (empty.value) {
            Text(
                tr("This extension declares no settings of its own."),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        } else {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                // A null list falls back to an empty array, which gives zero loop passes and an
                // empty scrolling column rather than a failure.
                val elements = list.value ?: JSONArray()
                for (i in 0 until elements.length()) {
                    // Entries that are not objects are skipped.
                    val el = elements.optJSONObject(i) ?: continue
                    // Each loop pass keeps its own remembered setter, tied to its position in the
                    // composition. With no keys, it keeps the first holder it was given.
                    val onValue = remember { IptvStateSetter(values) }
                    val onLabels = remember { IptvStateSetter(labels) }
                    // The current map snapshots are passed for display, and changes go back
                    // through the setters into the same holders, which triggers recomposition.
                    SettingsElementRow(
                        el = el,
                        values = values.value,
                        labels = labels.value,
                        onValue = onValue,
                        onLabels = onLabels,
                    )
                }
            }
        }
    }
}
