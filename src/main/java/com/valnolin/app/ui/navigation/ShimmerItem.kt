/*
 * Lazy-list item that draws one ShimmerRow placeholder; every index renders the same row.
 */
package com.valnolin.app.ui.navigation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.valnolin.app.ui.components.ShimmerRow

@Composable
fun LazyItemScope.ShimmerItem(@Suppress("UNUSED_PARAMETER") index: Int) {
    ShimmerRow()
}
