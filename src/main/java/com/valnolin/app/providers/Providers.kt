package com.valnolin.app.providers

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.valnolin.app.data.Store

/** The app's content providers, built from the store's saved configs. */
class Providers(private val store: Store) {
    var all by mutableStateOf(emptyList<ContentProvider>())
        private set

    fun refresh() {
        // Every saved config becomes a new IptvProvider, so each playlist is read again on its
        // next access; all is Compose state, so its readers recompose.
        all = store.providers().map { IptvProvider(it) }
    }
}
