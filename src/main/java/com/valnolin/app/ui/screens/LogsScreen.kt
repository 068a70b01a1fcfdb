/*
 * Builds two Compose pieces: a card describing one log file and a header for a library of saved
 * titles. The log card reads the file's size and modification time only when the caller passes
 * available as true, and only then shows the share and save pills. Both pills are built from the
 * same context and log file. The library header shows how many items are saved and has a settings
 * button whose only effect is to set the caller-owned showCategoryManager state to true.
 */
package com.valnolin.app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.valnolin.app.data.LibraryItem
import com.valnolin.app.data.Logs
import com.valnolin.app.i18n.I18n
import com.valnolin.app.i18n.tr
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
internal fun ColumnScope.logFileCard(
    logFile: Logs.LogFile,
    available: Boolean,
    context: Context,
) {
    Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = if (logFile.isCrash) Icons.Filled.BugReport else Icons.Filled.Description,
                contentDescription = null,
                tint = if (logFile.isCrash && available) {
                    MaterialTheme.colorScheme.error
                } else {
                    MaterialTheme.colorScheme.primary
                },
                modifier = Modifier.size(20.dp),
            )
            Spacer(Modifier.width(10.dp))
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(logFile.title, style = MaterialTheme.typography.titleSmall)
                val detail =
                    if (available) {
                        // This branch is the only place the file is read, so an unavailable log
                        // never touches disk.
                        val f = logFile.file
                        val size = f.length()
                        val sizeStr =
                            when {
                                // Thresholds use 1024 bytes per unit: 1_572_864 bytes gives "1.5
                                // MB", 2048 gives "2 KB" and 500 gives "500 B". Locale.US keeps
                                // the decimal separator a dot on every device.
                                size >= 1_048_576L -> String.format(Locale.US, "%.1f MB", size / 1024.0 / 1024.0)
                                // %.0f rounds half up, so 1536 bytes shows "2 KB" and 1_048_575
                                // bytes shows "1024 KB" instead of switching to MB.
                                size >= 1024L -> String.format(Locale.US, "%.0f KB", size / 1024.0)
                                else -> "$size B"
                            }
                        val mtime = f.lastModified()
                        val date =
                            runCatching {
                                SimpleDateFormat("d MMM, HH:mm", Locale.US).format(Date(mtime))
                            }.getOrNull() ?: "—"
                        "$sizeStr · updated $date"
                    } else {
                        "Empty — nothing recorded yet"
                    }
                Text(detail, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
            }
        }
        Spacer(Modifier.height(6.dp))
        Text(logFile.description, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        if (available) {
            Spacer(Modifier.height(10.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                // The Share and Save pills differ only in the third argument (0 for Share, 1 for
                // Save) and the primary flag.
                ActionPill(Icons.Filled.Share, tr("Share"), LogsScreenFileActions(context, logFile, 0), primary = true)
                ActionPill(Icons.Filled.Save, tr("Save"), LogsScreenFileActions(context, logFile, 1), primary = false)
            }
        }
    }
}

@Composable
private fun LazyGridItemScope.libraryHeader(
    items: List<LibraryItem>,
    compact: Boolean,
    showCategoryManager: MutableState<Boolean>,
) {
    Column(
        Modifier.padding(bottom = 2.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // In compact mode the headline is dropped and only the count line remains.
                if (!compact) {
                    Text(tr("Library"), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineMedium)
                }
                Text(
                    if (items.isEmpty()) {
                        I18n.t("Titles you save from the player show up here.")
                    } else {
                        // The singular template is used only when exactly one item exists. The
                        // template is translated first and %s is replaced afterwards, so three
                        // items give "3 titles saved" in the translated wording.
                        I18n.t(if (items.size == 1) "%s title saved" else "%s titles saved").replace("%s", items.size.toString())
                    },
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The flag is only ever set to true here, so whatever reads it must reset it to close
            // the manager.
            IconButton(onClick = { showCategoryManager.value = true }) {
                Icon(Icons.Filled.Settings, contentDescription = null)
            }
        }
    }
}
