package com.valnolin.app.data

object TileShapes {
    /** "poster", "square" or "wide"; anything else is a poster. */
    fun normalize(shape: String?): String = when (shape?.trim()?.lowercase()) {
        "square" -> "square"
        "wide" -> "wide"
        else -> "poster"
    }
}
