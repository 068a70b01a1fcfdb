/*
 * Defers drawing an IptvTile until Compose invokes it, then replays the captured values in
 * constructor order.
 */
package com.valnolin.app.ui.screens

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer

/**
 * Composable lambda that renders an [IptvTile] with its captured arguments.
 */
class IptvTileLambda(
    val title: String?,
    val subtitle: String?,
    val posterUrl: String?,
    val badge: String?,
    val group: String?,
    val year: String?,
    val onClick: () -> Unit,
    val onLongClick: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // changedFlags is OR-ed with 1 before updateChangedFlags, so bit 0 is always set whatever
        // was captured, while defaultFlags is forwarded unchanged.
        IptvTile(
            title, subtitle, posterUrl, badge, group, year, onClick, onLongClick,
            composer, AnchoredGroupPath.updateChangedFlags(changedFlags or 1), defaultFlags,
        )
    }
}
