package com.valnolin.app.ui.screens

import android.content.Context
import android.content.Intent
import android.os.Environment
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import java.io.File

/** Shares [files] in one send intent with FileProvider URIs, through a chooser titled [title]. */
fun shareFiles(context: Context, files: List<File>, title: String) {
    // ArrayList because putParcelableArrayListExtra needs one. The authority is the package name
    // plus ".fileprovider", which must match the app's FileProvider declaration. A file outside
    // its configured roots makes getUriForFile throw.
    val uris = ArrayList(files.map { FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", it) })
    // Exactly one file goes as a single stream. Zero or several files go as a list under
    // SEND_MULTIPLE.
    val send = if (uris.size == 1) {
        Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris[0])
    } else {
        Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
    }
    // The read grant lets the receiving app open the content URIs. The one text/plain type covers
    // every file.
    send.setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // NEW_TASK lets this start from a non-Activity context.
    context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Copies [file] into Downloads/Hikari/; gives where it went, or why it could not. */
fun saveLog(context: Context, file: File): Result<String> = runCatching {
    // Any failure from here on (storage, permission, copy) is caught by runCatching and returned
    // as a failure.
    val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Hikari")
    // The mkdirs result is not checked; if the folder is missing, copyTo throws and that becomes
    // the failure.
    dir.mkdirs()
    // overwrite replaces an earlier copy with the same name instead of failing.
    file.copyTo(File(dir, file.name), overwrite = true)
    "Downloads/Hikari/${file.name}"
}

/** A pill button with an icon and a label; the primary one is filled. */
@Composable
fun ActionPill(icon: ImageVector, label: String, onClick: () -> Unit, primary: Boolean) {
    val colors = MaterialTheme.colorScheme
    val content = if (primary) colors.onPrimary else colors.onSurfaceVariant
    Row(
        Modifier.clip(CircleShape).background(if (primary) colors.primary else colors.surfaceVariant)
            .clickable(onClick = onClick).padding(horizontal = 14.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, Modifier.size(16.dp), tint = content)
        Spacer(Modifier.width(6.dp))
        Text(label, color = content, style = MaterialTheme.typography.labelLarge)
    }
}
