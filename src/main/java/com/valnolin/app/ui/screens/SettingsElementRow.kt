package com.valnolin.app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valnolin.app.i18n.tr
import com.valnolin.app.ui.IptvStateSetter
import org.json.JSONObject

/** One settings element ({"id", "label", "default"}): its value and its label, each edited through its setter. */
@Composable
internal fun SettingsElementRow(
    el: JSONObject,
    values: Map<String, String>,
    labels: Map<String, String>,
    onValue: IptvStateSetter,
    onLabels: IptvStateSetter,
) {
    // A missing id gives optString's empty default, so such elements all share one key.
    val id = el.optString("id")
    // An edited label wins over the element's own label, which falls back to its id.
    val label = labels[id] ?: el.optString("label", id)
    Column(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        // Shows the stored value, else the element's default. Each edit is sent to onValue under
        // this id.
        OutlinedTextField(values[id] ?: el.optString("default"), { onValue(id, it) }, Modifier.fillMaxWidth(), label = { Text(label) })
        // Edits the same label that titles the value field above.
        OutlinedTextField(label, { onLabels(id, it) }, Modifier.fillMaxWidth(), label = { Text(tr("Label")) })
    }
}
