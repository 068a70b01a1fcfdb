package com.valnolin.app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

/**
 * Country-flag icon for a provider.
 *
 * Loads the flag image from the public flagcdn.com CDN (`w80`). When the image
 * fails to load, falls back to the country's emoji.
 */
@Composable
fun FlagIcon(code: String, size: Dp, modifier: Modifier = Modifier) {
    // Keyed on code so a new country starts with failed reset to false; otherwise one failed flag
    // would keep every later code on the emoji.
    val failed = remember(code) { mutableStateOf(false) }
    // The emoji's font size is 0.72 of size, so a 20 dp flag gives 14.4 sp; the text gets no size
    // modifier, so its box follows the glyph rather than size.
    if (failed.value) {
        // Emoji fallback once the image has failed to load.
        Text(
            text = ProviderFlags.emojiOf(code),
            modifier = modifier,
            fontSize = (0.72f * size.value).sp,
        )
        // Early return keeps the image from being requested again after failure.
        return
    }

    val lower = code.lowercase()
    // flagcdn.com paths use lowercase ISO codes, so "JP" becomes ".../w80/jp.png".
    val url = "https://flagcdn.com/w80/$lower.png"
    // Crop fills the square box of side size, so a flag that is wider than tall loses its sides;
    // the corners are rounded at 4 dp.
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier.size(size).clip(RoundedCornerShape(4.dp)),
        onError = { failed.value = true },
        contentScale = ContentScale.Crop,
    )
}

object ProviderFlags {
    /** The flag emoji of a two-letter country code ("JP" gives 🇯🇵); a white flag for anything else. */
    fun emojiOf(code: String): String {
        // Lower-case and padded codes are accepted: " jp " gives the same flag as "JP".
        val c = code.trim().uppercase()
        // Anything but exactly two ASCII letters after trimming, such as "USA" or "U1", gets the
        // white flag.
        if (c.length != 2 || c.any { it !in 'A'..'Z' }) return "\uD83C\uDFF3"
        // Each letter maps to a regional indicator symbol counted from U+1F1E6 for A, so J gives
        // U+1F1EF and P gives U+1F1F5. These lie above U+FFFF, so toChars returns a surrogate pair
        // per letter.
        return c.map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
    }
}
