package com.valnolin.app.ui.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScrollRestoreTest {
    @get:Rule val rule = createComposeRule()
    /**
     * Set inside setContent, so restore() launches in the composition's scope.
     */
    private lateinit var scope: CoroutineScope

    /** The keys of the items now shown: ten were inserted above the twenty saved ones. */
    private val keysNow = mutableStateOf((0 until 40).map { "item-$it" })
    /**
     * A null callback means no request to load more items.
     */
    private val needMore = mutableStateOf<(() -> Unit)?>(null)

    /**
     * Waits for idle so the scroll lands, then cancels whatever is still suspended so it cannot
     * act in later steps.
     */
    private fun restore(block: suspend CoroutineScope.() -> Unit) {
        val job = rule.runOnIdle { scope.launch(block = block) }
        rule.waitForIdle()
        job.cancel()
    }

    @Test
    fun aColumnGetsItsSavedOffsetBack() {
        lateinit var state: ScrollState
        rule.setContent {
            scope = rememberCoroutineScope()
            state = rememberScrollState()
            // 40 boxes of 50 dp give 2000 dp of content in a 200 dp viewport, leaving room for the
            // saved 900 offset.
            Column(Modifier.height(200.dp).verticalScroll(state)) { repeat(40) { Box(Modifier.height(50.dp)) } }
        }
        ScrollKeeper.save("column", ScrollKeeper.Position(0, 900, null))
        // An unknown key leaves the column at the top.
        restore { restoreColumnScroll("missing", state) }
        assertEquals(0, state.value)
        restore { restoreColumnScroll("column", state) }
        assertEquals(900, state.value)
    }

    @Test
    fun aListReturnsToItsAnchorWhereverItMoved() {
        val state = LazyListState()
        rule.setContent {
            scope = rememberCoroutineScope()
            LazyColumn(Modifier.height(200.dp), state) { items(keysNow.value, key = { it }) { Box(Modifier.height(50.dp)) } }
        }
        // Saved at index 10, but key "item-20" now sits at index 20. Restoring by key lands there
        // and keeps the 20 offset.
        ScrollKeeper.save("list", ScrollKeeper.Position(10, 20, "item-20"))
        restore { restoreListScroll("missing", state, keysNow, needMore) }
        assertEquals(0 to 0, state.firstVisibleItemIndex to state.firstVisibleItemScrollOffset)
        restore { restoreListScroll("list", state, keysNow, needMore) }
        assertEquals(20 to 20, state.firstVisibleItemIndex to state.firstVisibleItemScrollOffset)
    }

    @Test
    fun aGridReturnsToItsAnchorWhereverItMoved() {
        val state = LazyGridState()
        rule.setContent {
            scope = rememberCoroutineScope()
            LazyVerticalGrid(GridCells.Fixed(2), Modifier.height(200.dp), state) {
                items(keysNow.value, key = { it }) { Box(Modifier.height(50.dp)) }
            }
        }
        // Two columns; the saved index 6 is ignored because key "item-24" is found at index 24.
        ScrollKeeper.save("grid", ScrollKeeper.Position(6, 0, "item-24"))
        restore { restoreGridScroll("missing", state, keysNow, needMore) }
        // An unknown key leaves the grid at the top.
        assertEquals(0, state.firstVisibleItemIndex)
        restore { restoreGridScroll("grid", state, keysNow, needMore) }
        assertEquals(24, state.firstVisibleItemIndex)
    }
}
