package com.valnolin.app.ui.screens

/** Best-effort delete of a local playlist file, by path, and of a picked file's folder once it is empty. */
internal fun removePlaylistFile(path: String) {
    // A failed or thrown delete is ignored; there is no result for the caller.
    runCatching { java.io.File(path).run { delete(); parentFile?.takeIf { it.name.startsWith(PICK_FOLDER_PREFIX) }?.delete() } }
}
