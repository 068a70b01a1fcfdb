package com.valnolin.app.ui

import androidx.compose.runtime.MutableState

/** Sets one entry of the map that [state] holds, replacing the map so that readers recompose. */
internal class IptvStateSetter(private val state: MutableState<Map<String, String>>) : (String, String) -> Unit {
    override fun invoke(key: String, value: String) {
        // An existing key is overwritten; the earlier map object is left unchanged.
        state.value = state.value + (key to value)
    }
}
