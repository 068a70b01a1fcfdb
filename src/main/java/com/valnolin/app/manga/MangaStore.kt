package com.valnolin.app.manga

import android.content.Context
import com.valnolin.app.HikariApp

/** Manga reading progress, kept in SharedPreferences by manga key. */
object MangaStore {
    fun clearAllProgress() {
        // Clears the progress of every manga at once; HikariApp.instance must already be set by
        // onCreate.
        HikariApp.instance.getSharedPreferences("manga_progress", Context.MODE_PRIVATE).edit().clear().apply()
    }
}
