/*
 * Saves the swipes flag; failures come back as a Result.
 */
package com.valnolin.app.ui.screens

import com.valnolin.app.HikariApp

internal suspend fun HikariApp.persistPlayerSwipes(on: Boolean) =
    runCatching { store.setPlayerSwipes(on) }
