package com.valnolin.app.i18n

import androidx.compose.runtime.Composable

object I18n {
    /** The translations of the chosen language, by English text. */
    var translations: Map<String, String> = emptyMap()

    /** The translation of [text], or [text] itself where none is set. */
    fun t(text: String): String = translations[text] ?: text
}

/**
 * translations is a plain var, not Compose state, so replacing it does not recompose text that tr
 * has already shown.
 */
@Composable
fun tr(text: String): String = I18n.t(text)
