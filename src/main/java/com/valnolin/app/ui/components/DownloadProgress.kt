package com.valnolin.app.ui.components

import androidx.compose.runtime.MutableState

/**
 * Updates download progress as a 0..1 fraction when the total size is known, or 0 when unknown.
 */
internal fun updateDownloadProgress(total: Long, done: Long, downloading: MutableState<Float?>) {
    // Example: 512 of 2048 bytes gives 0.25. A total of zero or less shows 0 instead of dividing
    // by zero.
    downloading.value = if (total > 0) done.toFloat() / total else 0f
}
