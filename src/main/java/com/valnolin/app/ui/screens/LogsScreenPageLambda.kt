/*
 * Wraps one of the app's page composables as a (Composer, Int) lambda, so Compose can store it and
 * call it again to recompose. classId picks which page function receives the app and the action
 * callback. The third constructor argument is ignored.
 */
package com.valnolin.app.ui.screens

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer

import com.valnolin.app.HikariApp

/** Recomposes one of the app-level pages; [classId] picks the page. */
class LogsScreenPageLambda(
    private val app: HikariApp,
    private val onAction: () -> Unit,
    unused: Int,
    private val classId: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        when (classId) {
            // The incoming changed value is not forwarded; every branch passes the same constant
            // through updateChangedFlags. Ids above 4 go to BackupCard.
            0 -> LogsPage(app, onAction, composer, AnchoredGroupPath.updateChangedFlags(49))
            1 -> PairScreen(app, onAction, composer, AnchoredGroupPath.updateChangedFlags(49))
            2 -> PairScreen(app, onAction, composer, AnchoredGroupPath.updateChangedFlags(49))
            3 -> PlayerControlsPage(app, onAction, composer, AnchoredGroupPath.updateChangedFlags(49))
            4 -> ProfilesScreen(app, onAction, composer, AnchoredGroupPath.updateChangedFlags(49))
            else -> BackupCard(app, onAction, composer, AnchoredGroupPath.updateChangedFlags(49))
        }
    }
}
