package com.valnolin.app.ui.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

/**
 * Best-effort restore + follow for a [LazyListState] — same rules as
 * [restoreColumnScroll] (never scroll to the end; abort if the user takes the
 * list), plus we re-anchor after layout growth because item *indices* shift as
 * the list loads, while the restored key stays stable.
 */
internal suspend fun restoreListScroll(
    key: String,
    state: LazyListState,
    keysNow: State<List<String?>>,
    needMoreNow: State<(() -> Unit)?>,
) {
    val pos = ScrollKeeper.load(key) ?: run {
        scrollLog("miss key=$key")
        return
    }
    if (pos.index <= 0 && pos.offset <= 0) return
    scrollLog("load key=$key idx=${pos.index} off=${pos.offset} anchor=${pos.anchor}")

    // One deadline covers both the anchor wait and the scroll loop, so the whole restore phase is
    // capped at 10s.
    val deadline = System.currentTimeMillis() + 10_000L
    val anchor = pos.anchor

    // Wait for the anchor item to mount IF we have one (that's the stable
    // anchor — wait for exactly it). With NO anchor we must NOT wait for a
    // deep `index` that might never mount on a short page (it would burn the
    // whole 10s timeout).
    if (anchor != null) {
        while (System.currentTimeMillis() < deadline) {
            if (state.isScrollInProgress) {
                scrollLog("stand-down key=$key (user grabbed list)")
                return
            }
            if (keysNow.value.indexOf(anchor) >= 0) break
            delay(50)
        }
    }
    // Without a mounted anchor, fall back to the saved index, clamping a negative index to 0.
    var target = pos.index.coerceAtLeast(0)
    if (anchor != null) {
        val idx = keysNow.value.indexOf(anchor)
        if (idx >= 0) target = idx
    }
    var ticks = 0
    while (true) {
        // Out of time: stay where we are instead of jumping to the end.
        if (System.currentTimeMillis() >= deadline) {
            scrollLog("give-up key=$key target=$target total=${state.layoutInfo.totalItemsCount} (staying, no end jump)")
            return
        }
        if (state.isScrollInProgress) {
            scrollLog("stand-down key=$key (user grabbed list)")
            return
        }
        // Re-resolve every tick so a growing list can't strand us.
        if (anchor != null) {
            val idx = keysNow.value.indexOf(anchor)
            if (idx >= 0) target = idx
        }
        // The target only exists once the list holds more than target items; for example, target
        // 12 needs a count of at least 13.
        if (state.layoutInfo.totalItemsCount > target) {
            // Skip the scroll when already in place, so no redundant layout pass runs.
            if (state.firstVisibleItemIndex != target || state.firstVisibleItemScrollOffset != pos.offset) {
                runCatching { state.scrollToItem(target, pos.offset) }
            }
            break
        }
        // Short list / target not loaded yet → keep paging the feed so the
        // anchor can mount.
        if (ticks % 5 == 0) runCatching { needMoreNow.value?.invoke() }
        // Counting ticks paces needMore to ticks 0, 5, 10 and so on, about once per 500ms rather
        // than every 100ms tick.
        ticks++
        delay(100)
    }

    val reachedEnd = state.layoutInfo.totalItemsCount
    val anchorFound = anchor != null && keysNow.value.indexOf(anchor) >= 0
    scrollLog("restored key=$key target=$target total=$reachedEnd anchorFound=$anchorFound")

    // Follow phase: keep the viewport on the anchor while the list settles.
    if (anchor == null) return
    var lastTarget = target
    var misses = 0
    val followDeadline = System.currentTimeMillis() + 15_000L
    while (System.currentTimeMillis() < followDeadline) {
        // Delay first so the layout from the previous scrollToItem settles before it is read.
        delay(250)
        if (state.isScrollInProgress) {
            scrollLog("stand-down key=$key (user took list during follow)")
            return
        }
        val idx = keysNow.value.indexOf(anchor)
        val curIndex = state.firstVisibleItemIndex
        if (idx < 0) {
            // Anchor gone from the data. Only give up if the viewport has
            // moved off where we left it; if the user is still on the
            // restored index, stay passive, not a stand-down.
            if (curIndex != lastTarget) {
                scrollLog("stand-down key=$key (anchor gone, user moved)")
                return
            }
            continue
        }
        // The viewport is on the anchor, so clear misses and track the anchor's current index.
        if (curIndex == idx) { misses = 0; lastTarget = idx; continue }
        if (idx == lastTarget) {
            // Anchor sits exactly where we restored, yet the viewport is not
            // on it. Scroll back to it, but stand down after repeated misses
            // so the user can scroll.
            if (++misses >= 3) {
                scrollLog("stand-down key=$key (viewport left anchor)")
                return
            }
            // Three misses at 250ms apart end the follow after roughly 750ms of pulling the
            // viewport back.
            runCatching { state.scrollToItem(idx, pos.offset) }
            continue
        }
        // The anchor's index changed, for example because items were inserted above it, so jump to
        // the new index and reset the miss count.
        runCatching { state.scrollToItem(idx, pos.offset) }
        lastTarget = idx
        misses = 0
        scrollLog("followed key=$key target=$lastTarget")
    }
}
