package com.valnolin.app.ui.components

import com.valnolin.app.HikariApp
import com.valnolin.app.data.Logs
import java.util.concurrent.ConcurrentHashMap

/** Saved scroll positions by screen key, for as long as the app runs. */
object ScrollKeeper {
    /** The first visible item's [index] and [offset], and the key of that item as [anchor]. */
    data class Position(val index: Int, val offset: Int, val anchor: String?)

    private val positions = ConcurrentHashMap<String, Position>()

    fun save(key: String, position: Position) {
        positions[key] = position
    }

    fun load(key: String): Position? = positions[key]
}

/** A line about scroll restoring, into the app log. */
internal fun scrollLog(message: String) {
    runCatching {
        Logs.appLog(HikariApp.instance).apply { parentFile?.mkdirs() }.appendText("scroll: $message\n")
    }
}
