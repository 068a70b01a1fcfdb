package com.valnolin.app.ui.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import com.valnolin.app.net.Updater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Downloads the APK, then opens the system installer. If the OS hasn't granted
 * "Install unknown apps" for Hikari, sends the user to that system settings page instead.
 */
internal suspend fun downloadAndInstall(
    context: Context,
    status: Updater.UpdateStatus?,
    downloading: MutableState<Float?>,
    scope: CoroutineScope,
    error: MutableState<String?>,
    installed: MutableState<Boolean>,
) {
    // Shows progress from zero before the first report. It is reset to null afterwards whether the
    // download succeeded or failed.
    downloading.value = 0f
    // Fall back to the fixed "continuous" tag asset when no status is available.
    val apkUrl = status?.apkUrl
        ?: "https://github.com/example-user/hikari/releases/download/continuous/hikari-signed.apk"
    // Each progress report is launched into scope, so the state write runs on that scope's
    // dispatcher rather than in the download callback.
    val result = Updater.download(
        context,
        { done, total -> scope.launch { updateDownloadProgress(total, done, downloading) } },
        apkUrl
    )
    downloading.value = null
    val file = result.getOrElse {
        error.value = "Download failed: ${it.message}"
        return
    }

    // If the permission check itself throws, installs are assumed allowed and the installer is
    // tried.
    val canInstall = runCatching { context.packageManager.canRequestPackageInstalls() }.getOrDefault(true)
    if (!canInstall) {
        error.value = "Unknown apps are blocked for Hikari. Grant \"Install unknown apps\" on the next screen, then tap Download again."
        val settingsIntent = Intent(
            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
            Uri.parse("package:${context.packageName}"),
        ).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        try {
            context.startActivity(settingsIntent)
        } catch (e: Exception) {
            // No per-app page available — open the general settings screen instead.
            context.startActivity(Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        return
    }

    // The authority must match a registered FileProvider, or getUriForFile throws.
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    val intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(uri, "application/vnd.android.package-archive")
        addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION,
        )
    }
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
        error.value = "The system installer couldn't open. Grab the APK from GitHub instead."
        return
    }
    // Set once the installer screen opens. This does not confirm that the install completed.
    installed.value = true
}
