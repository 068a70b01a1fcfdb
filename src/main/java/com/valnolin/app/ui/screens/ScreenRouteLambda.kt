/*
 * Renders one of three screens picked by classId, giving each the captured NavHostController and
 * route string plus the Composer supplied when Compose invokes it.
 */
package com.valnolin.app.ui.screens

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController

/**
 * Shared composable lambda for screens taking a nav controller and a route string.
 * [classId] selects which screen is rendered.
 */
class ScreenRouteLambda(
    val navController: NavHostController,
    val route: String,
    ignored: Int,
    val classId: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Ids 1 and 2 make identical calls, as do 3 and every value other than 0 to 2, so only
        // classId 0 yields IptvPlaylistScreen and only the route distinguishes the other screens
        // here.
        when (classId) {
            0 -> IptvPlaylistScreen(navController, route, composer, AnchoredGroupPath.updateChangedFlags(1))
            1 -> CollectionGridScreen(navController, route, composer, AnchoredGroupPath.updateChangedFlags(1))
            2 -> CollectionGridScreen(navController, route, composer, AnchoredGroupPath.updateChangedFlags(1))
            3 -> MyStuffScreen(navController, route, composer, AnchoredGroupPath.updateChangedFlags(49))
            else -> MyStuffScreen(navController, route, composer, AnchoredGroupPath.updateChangedFlags(49))
        }
    }
}
