/*
 * Restores a lazy grid to a saved scroll position and, when an anchor key was saved, resolves that
 * position through the caller's live key list instead of the stored index. It works in three
 * phases: it waits for the anchor to appear, then retries until enough items exist to scroll, then
 * follows the anchor as items shift. Each phase returns early once the grid reports a scroll in
 * progress. keysNow and needMoreNow are read through MutableState on every tick, so updates made
 * by the caller take effect mid-loop.
 */
package com.valnolin.app.ui.components

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Restore the saved top-anchor and keep correcting while the grid loads.
 *
 * Re-resolve the anchor key on every tick and call `scrollToItem(indexNow, saved.offset)`
 * once enough items exist; NEVER jump to end. Abort the whole restore the instant
 * `scrollInProgress` flips true so user scroll wins.
 */
internal suspend fun restoreGridScroll(
    key: String,
    state: LazyGridState,
    keysNow: MutableState<List<String>>,
    needMoreNow: MutableState<(() -> Unit)?>,
) {
    val pos = ScrollKeeper.load(key)
    if (pos == null) {
        scrollLog("miss key=$key")
        return
    }
    val index = pos.index
    val offset = pos.offset
    // A position at or above the top needs no restore.
    if (index <= 0 && offset <= 0) return
    val anchor = pos.anchor
    scrollLog("load key=$key idx=$index off=$offset anchor=$anchor")
    // This single deadline bounds both the anchor wait and the scroll retry loop together.
    val deadline = System.currentTimeMillis() + 10_000L

    if (anchor != null) {
        while (System.currentTimeMillis() < deadline) {
            if (state.isScrollInProgress) { scrollLog("stand-down key=$key (user grabbed grid)"); return }
            if (anchor in keysNow.value) break
            delay(50)
        }
    }

    var target = index.coerceAtLeast(0)
    // The anchor's live index wins over the saved index; for example, a saved index of 40 with the
    // anchor now at 43 gives a target of 43.
    if (anchor != null) keysNow.value.indexOf(anchor).takeIf { it >= 0 }?.let { target = it }

    var tick = 0
    while (true) {
        if (System.currentTimeMillis() >= deadline) {
            scrollLog("give-up key=$key target=$target total=${state.layoutInfo.totalItemsCount} (staying, no end jump)")
            return
        }
        if (state.isScrollInProgress) { scrollLog("stand-down key=$key (user grabbed grid)"); return }
        if (anchor != null) keysNow.value.indexOf(anchor).takeIf { it >= 0 }?.let { target = it }
        // The target item must exist, so target 43 needs at least 44 items.
        if (state.layoutInfo.totalItemsCount > target) {
            val already = state.firstVisibleItemIndex == target &&
                state.firstVisibleItemScrollOffset == offset
            if (!already) runCatching { state.scrollToItem(target, offset) }
            break
        }
        // With a 100 ms delay, this asks for more items about every 500 ms, and runCatching
        // swallows any failure.
        if (tick % 5 == 0) { runCatching { needMoreNow.value?.invoke() } }
        tick++
        delay(100)
    }
    scrollLog("restored key=$key target=$target total=${state.layoutInfo.totalItemsCount} anchorFound=${anchor != null && keysNow.value.indexOf(anchor) >= 0}")

    // Brief follow-up window (15s): healing viewport if items above load after first jump.
    if (anchor == null) return
    var lastTarget = target
    var missTicks = 0
    val followDeadline = System.currentTimeMillis() + 15_000L
    while (System.currentTimeMillis() < followDeadline) {
        delay(250)
        if (state.isScrollInProgress) { scrollLog("stand-down key=$key (user took list during follow)"); return }
        val liveIdx = keysNow.value.indexOf(anchor)
        if (liveIdx < 0) {
            // If the anchor is missing but the viewport is still where it was left, the loop keeps
            // waiting.
            if (state.firstVisibleItemIndex == lastTarget) continue
            scrollLog("stand-down key=$key (anchor gone, user moved)")
            return
        } else {
            if (state.firstVisibleItemIndex == liveIdx) { lastTarget = liveIdx; missTicks = 0; continue }
            // If the anchor has not moved but the viewport has, the first two misses re-scroll and
            // the third stands down.
            if (liveIdx == lastTarget) {
                missTicks++
                if (missTicks >= 3) { scrollLog("stand-down key=$key (viewport left anchor)"); return }
                runCatching { state.scrollToItem(liveIdx, offset) }
                continue
            }
            // The anchor has shifted, for example because items loaded above it, so the grid jumps
            // to its new index and the miss count starts over.
            runCatching { state.scrollToItem(liveIdx, offset) }
            lastTarget = liveIdx
            missTicks = 0
            scrollLog("followed key=$key target=$liveIdx")
        }
    }
}
