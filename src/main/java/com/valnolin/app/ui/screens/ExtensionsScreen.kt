/*
 * Shows the app's providers as a titled list of name and URL rows, read from the application's
 * Providers, and defines a small action that hands one provider to a callback. Because
 * Providers.all is Compose state, a refresh redraws the list.
 */
package com.valnolin.app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.valnolin.app.HikariApp
import com.valnolin.app.i18n.tr
import com.valnolin.app.providers.ContentProvider

/** The app's content providers, listed by name. */
@Composable
fun ExtensionsScreen() {
    // The cast expects the application to be HikariApp; any other Application class throws
    // ClassCastException here.
    val app = LocalContext.current.applicationContext as HikariApp
    val providers = app.providers.all
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(tr("Extensions"), style = MaterialTheme.typography.headlineMedium)
        // The empty-state text sits above the LazyColumn, which then draws no rows.
        if (providers.isEmpty()) {
            Text(
                tr("No extensions yet. Added playlists and streams show up here."),
                Modifier.padding(top = 12.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        LazyColumn {
            // Rows are keyed by provider id, so the list needs distinct ids, which
            // Store.addProvider keeps by replacing a config with the same id.
            items(providers, key = { it.config.id }) { p ->
                Column(Modifier.padding(vertical = 10.dp)) {
                    Text(p.config.name, style = MaterialTheme.typography.titleMedium)
                    Text(p.config.url, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}

/** Hands its provider to [onAdjust]; TvAdjustAction builds it with id 2. */
internal class ExtensionsSourceFolderAction(
    private val onAdjust: (Any?) -> Unit,
    private val provider: ContentProvider,
    @Suppress("UNUSED_PARAMETER") classId: Int,
) : () -> Unit {
    override fun invoke() = onAdjust(provider)
}
