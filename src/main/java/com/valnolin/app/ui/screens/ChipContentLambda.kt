/*
 * Renders one of several chip, pill, tab, row or button composables chosen by classId, handing
 * each the same captured label, selected flag and click handler. Compose calls invoke with a
 * Composer, which is passed straight through. Each branch passes its target a fixed flag value run
 * through AnchoredGroupPath.updateChangedFlags rather than the incoming changed argument.
 */
package com.valnolin.app.ui.screens

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import com.valnolin.app.reader.ui.QualityChip
import com.valnolin.app.reader.ui.OptionRow
import com.valnolin.app.ui.components.CategoryToggleRow

/**
 * Shared composable lambda for chip-like rows taking a label, a selected flag and a click handler.
 * [classId] selects which composable is rendered.
 */
class ChipContentLambda(
    ignored: Int,
    val classId: Int,
    val label: String,
    val onClick: () -> Unit,
    val selected: Boolean,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Any classId outside 0 to 11, including negative values, falls through to TgPill, so a
        // new composable needs its own branch placed before else.
        when (classId) {
            // Cases 0 and 5 pass fixed flag values that differ from the other branches, so keep
            // each value paired with its target when moving branches.
            0 -> AddModePill(label, selected, onClick, composer, AnchoredGroupPath.updateChangedFlags(385))
            1 -> QualityChip(label, selected, onClick, composer, AnchoredGroupPath.updateChangedFlags(7))
            2 -> OptionRow(label, selected, onClick, composer, AnchoredGroupPath.updateChangedFlags(7))
            3 -> CategoryToggleRow(label, selected, onClick, composer, AnchoredGroupPath.updateChangedFlags(1))
            4 -> CatalogTab(label, selected, onClick, composer, AnchoredGroupPath.updateChangedFlags(1))
            5 -> MarkChip(label, selected, onClick, composer, AnchoredGroupPath.updateChangedFlags(433))
            6 -> RepoKindChip(label, selected, onClick, composer, AnchoredGroupPath.updateChangedFlags(1))
            // EngineChip from LogsScreen.kt
            7 -> EngineChip(label, selected, onClick, composer, AnchoredGroupPath.updateChangedFlags(1))
            8 -> PrimaryButton(label, selected, onClick, composer, AnchoredGroupPath.updateChangedFlags(1))
            // EngineChip from SearchScreen.kt
            9 -> EngineChip(label, selected, onClick, composer, AnchoredGroupPath.updateChangedFlags(1))
            10 -> GenreChip(label, selected, onClick, composer, AnchoredGroupPath.updateChangedFlags(1))
            11 -> YearChip(label, selected, onClick, composer, AnchoredGroupPath.updateChangedFlags(1))
            else -> TgPill(label, selected, onClick, composer, AnchoredGroupPath.updateChangedFlags(1))
        }
    }
}
