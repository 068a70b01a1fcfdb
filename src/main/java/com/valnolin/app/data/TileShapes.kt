package com.valnolin.app.data

/**
 * Null becomes "poster", but blank text stays blank rather than taking that default.
 */
object TileShapes {
    /** The shape trimmed and in lower case: "poster", "square", "wide", or a value no screen knows. */
    fun normalize(shape: String?): String = shape?.trim()?.lowercase() ?: "poster"
}
