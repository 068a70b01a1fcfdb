/*
 * Runs a click action that needs only a Context, with classId choosing the action. Ids 0 and 1
 * share or save every existing log file and show a short toast when there are none. Id 2 opens a
 * fixed page through an ACTION_VIEW intent, and ids 3 and up call the app's link helpers. The logs
 * card remembers instances of this class, so each click reads the file list again.
 */
package com.valnolin.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.valnolin.app.data.Logs
import com.valnolin.app.ui.openCommunity
import com.valnolin.app.ui.openTelegram

/** Click actions that only need a [Context]; [classId] picks the action. */
class LogsScreenContextActions(
    private val context: Context,
    private val classId: Int
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> {
                // The list is read when the user clicks, so a log written after the card was
                // composed is still included.
                val files = Logs.existingFiles(context)
                if (files.isEmpty()) {
                    Toast.makeText(context, "No logs to share yet", Toast.LENGTH_SHORT).show()
                } else {
                    shareFiles(context, files.map { it.file }, "Hikari logs")
                }
            }
            1 -> {
                val files = Logs.existingFiles(context)
                if (files.isEmpty()) {
                    Toast.makeText(context, "No logs to save yet", Toast.LENGTH_SHORT).show()
                } else {
                    // Each file is tried even after an earlier one fails; for example, 3 files
                    // with one failure give saved = 2, not equal to 3, so the failure message is
                    // shown instead of the count.
                    val results = files.map { saveLog(context, it.file) }
                    val saved = results.count { it.isSuccess }
                    val message = if (saved != files.size) {
                        // First failure that carries a message explains the whole batch
                        val reason = results.firstNotNullOfOrNull { it.exceptionOrNull()?.message }
                        "Could not save: " + (reason ?: "unknown reason")
                    } else {
                        "Saved $saved file(s) to Downloads/Hikari/"
                    }
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }
            2 -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://source.example/app")))
            // Any id above 7 falls to the else branch.
            3 -> openTelegram(context)
            4 -> openCommunity(context, "https://forum.example/community")
            5 -> openCommunity(context, "https://chat.example/invite")
            6 -> openTelegram(context)
            7 -> openCommunity(context, "https://forum.example/community")
            else -> openCommunity(context, "https://chat.example/invite")
        }
    }
}
