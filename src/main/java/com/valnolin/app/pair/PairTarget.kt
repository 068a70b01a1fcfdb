package com.valnolin.app.pair

/** A device to pair with; host "" and port 0 mark a target known by its code alone. */
data class PairTarget(val host: String, val port: Int, val code: String, val name: String)
