/*
 * Handles a click on one log file: classId 0 shares the file with a subject built from its title,
 * and any other id saves it and reports the result in a toast.
 */
package com.valnolin.app.ui.screens

import android.content.Context
import android.widget.Toast

import com.valnolin.app.data.Logs

/** Share (classId 0) or save a single log file. */
class LogsScreenFileActions(
    private val context: Context,
    private val file: Logs.LogFile,
    private val classId: Int
) : () -> Unit {
    override fun invoke() {
        if (classId == 0) {
            shareFiles(context, listOf(file.file), "Hikari ${file.title}")
        } else {
            // On success the toast shows the value held by the result; on failure it shows the
            // exception message, or a fallback text when there is none.
            val res = saveLog(context, file.file)
            Toast.makeText(context,
                if (res.isSuccess) "Saved to ${res.getOrNull()}"
                else "Could not save: ${res.exceptionOrNull()?.message ?: "unknown reason"}",
                Toast.LENGTH_SHORT).show()
        }
    }
}
