package com.valnolin.app.data

import android.content.Context
import java.io.File

/** The app's log files: the app log and the crash log, under the app's files. */
object Logs {
    /**
     * isCrash tells the crash log apart from the app log.
     */
    class LogFile(val file: File, val title: String, val description: String, val isCrash: Boolean)

    /**
     * Neither function creates the logs folder; a writer has to, as the crash handler does with
     * mkdirs.
     */
    fun appLog(context: Context) = File(context.filesDir, "logs/app.log")

    /**
     * File.length() is 0 for a missing file, so existingFiles leaves out missing and empty logs
     * alike.
     */
    fun crashLog(context: Context) = File(context.filesDir, "logs/crash.log")

    /** The log files that exist and hold something. */
    fun existingFiles(context: Context): List<LogFile> = listOf(
        LogFile(appLog(context), "App log", "Events the app records while it runs.", false),
        LogFile(crashLog(context), "Crash log", "The last crash, with its stack trace.", true),
    ).filter { it.file.length() > 0 }
}
