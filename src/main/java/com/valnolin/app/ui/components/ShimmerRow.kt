/*
 * Draws a faint fixed-height bar across the row's width as a loading placeholder.
 */
package com.valnolin.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A plain placeholder row shown while content loads. */
@Composable
fun ShimmerRow() {
    // The bar is 56 dp tall inside 16 dp side and 6 dp vertical padding, in onSurface at 8% alpha,
    // drawn in GlassShape.
    Box(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp).height(56.dp)
            .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f), GlassShape),
    )
}
