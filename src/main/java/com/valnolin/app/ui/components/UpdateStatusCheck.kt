/*
 * Runs the update check on the IO dispatcher only when no status was supplied, and stores the
 * result in status.
 */
package com.valnolin.app.ui.components

import androidx.compose.runtime.MutableState
import com.valnolin.app.net.Updater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches update status if not already provided.
 */
internal suspend fun checkForUpdateOnOpen(
    initialStatus: Updater.UpdateStatus?,
    status: MutableState<Updater.UpdateStatus?>,
    checking: MutableState<Boolean>,
) {
    if (initialStatus == null) {
        status.value = withContext(Dispatchers.IO) { Updater.checkForUpdate() }
        // The flag is cleared only after the result is stored; when a status is supplied, neither
        // state is changed here.
        checking.value = false
    }
}
