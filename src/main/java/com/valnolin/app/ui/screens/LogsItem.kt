package com.valnolin.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController

/**
 * One row of the logs list. All of [files] go to a single CastRow in the given layout mode.
 */
@Composable
private fun LazyItemScope.logsItem(
    files: List<LogFile>,
    compact: Boolean,
    nav: NavHostController,
) {
    // The click handler is rebuilt only when the layout mode or the controller changes.
    CastRow(files, compact, remember(compact, nav) { iconFactory(compact, nav) })
}
