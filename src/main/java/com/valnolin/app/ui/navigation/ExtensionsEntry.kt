/*
 * Renders ExtensionsScreen, with no arguments, as the destination's content inside an animated
 * navigation transition.
 */
package com.valnolin.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.valnolin.app.ui.screens.ExtensionsScreen

@Composable
fun AnimatedContentScope.ExtensionsEntry(entry: NavBackStackEntry) {
    ExtensionsScreen()
}
