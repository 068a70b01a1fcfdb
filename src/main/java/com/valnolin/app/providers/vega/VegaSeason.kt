/*
 * Holds a season number, an optional JSON array and an episodesLink string.
 */
package com.valnolin.app.providers.vega

import org.json.JSONArray

class VegaSeason(
    @JvmField val no: Int,
    @JvmField val direct: JSONArray?,
    @JvmField val episodesLink: String
)
