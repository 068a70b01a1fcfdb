/*
 * Builds a Compose card for sharing or saving all logs, emitting layout nodes directly through the
 * composer. An instance with classId 0 draws a full-width GlassCard. The card's content is a new
 * instance with classId 1, wrapped by rememberComposableLambda. That body emits a padded column
 * with a title, a description and a row holding a share pill and a save pill. Their click handlers
 * are LogsScreenContextActions with ids 0 and 1, remembered per context. Each node must follow the
 * order start, create or reuse, set properties, end.
 */
package com.valnolin.app.ui.screens

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.pager.PagerKt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp

import com.valnolin.app.i18n.tr
import com.valnolin.app.ui.components.GlassCard

/** "All logs" card: the list item wrapper (classId 0) and the card body with share/save buttons (classId 1). */
class LogsScreenCardLambda(
    private val context: Context,
    private val classId: Int
) : Function3<Any, Composer, Int, Unit> {
    /**
     * Compose passes a scope that is not used here; classId, fixed when the instance is built,
     * picks which of the two bodies runs.
     */
    override fun invoke(
        scope: Any,
        composer: Composer,
        changed: Int,
    ) {
        when (classId) {
            0 -> {
                // When the changed-flags test passes and the composer is skipping, the previous
                // output is kept and nothing below is emitted.
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The body lambda is wrapped by rememberComposableLambda under a fixed key, so
                    // the card content keeps the same identity across recompositions.
                    GlassCard(
                        Modifier.fillMaxWidth(1.0f).padding(top = 12.dp),
                        null,
                        null,
                        rememberComposableLambda(-1973263686, LogsScreenCardLambda(context, 1), composer),
                        composer,
                        3078,
                        6
                    )
                }
            }
            else -> {
                // Same skip rule as the wrapper branch; skipping here leaves the column, texts and
                // both pills as they were.
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val companion = Modifier.Companion
                    val columnModifier = companion.padding(14.dp)
                    // Children are stacked from the top and aligned to the start edge inside the
                    // 14dp padding.
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val impl = composer as ComposerImpl
                    // The key hash, locals and materialized modifier are captured before the node
                    // starts, because they describe the position where the node is placed.
                    val columnKeyHash = impl.compoundKeyHash
                    val columnLocals = impl.currentCompositionLocalScope()
                    val columnMaterialized = materializeModifier(composer, columnModifier)
                    val constructor = ComposeUiNode.Constructor
                    // On first insertion a new layout node is created; on later passes the node
                    // already in the slot table is reused.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // Measure policy, locals and modifier are pushed into the node on every pass,
                    // and set_impl applies each one through its ComposeUiNode setter.
                    AnchoredGroupPath.set_impl(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    AnchoredGroupPath.set_impl(composer, columnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insertion or when it differs from the
                    // remembered value, which avoids a redundant node update on each
                    // recomposition.
                    if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                        impl.updateRememberedValue(columnKeyHash)
                        impl.apply(columnKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    AnchoredGroupPath.set_impl(composer, columnMaterialized, setModifier)

                    val title = tr("All logs", composer, 6)
                    val typography = LocalTypography
                    // Typography and colors are read from composition locals, so the title follows
                    // the current Material theme as titleSmall in the primary color.
                    val titleSmall = impl.consume(typography).titleSmall
                    val colorScheme = LocalColorScheme
                    Text(title, null, impl.consume(colorScheme).primary, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, titleSmall, composer, 0, 0, 65530)
                    Spacer(composer, companion.height(4.dp))
                    val description = tr("Share or save the app logs and the crash log together.", composer, 6)
                    val bodySmall = impl.consume(typography).bodySmall
                    Text(description, null, impl.consume(colorScheme).onSurfaceVariant, 0L, null,
                        null, 0L, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 65530)
                    // With 4dp under the title and 10dp under the description, the pills sit below
                    // a small gap.
                    Spacer(composer, companion.height(10.dp))

                    // The row spaces its two pills 8dp apart and reuses the column's node
                    // constructor and property setters.
                    val rowPolicy = rowMeasurePolicy(Arrangement.spacedBy(8.dp), Alignment.Top, composer, 6)
                    val rowKeyHash = impl.compoundKeyHash
                    val rowLocals = impl.currentCompositionLocalScope()
                    // The row gets the bare Modifier companion, so it adds no padding or size of
                    // its own.
                    val rowMaterialized = materializeModifier(composer, companion)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, rowPolicy, setMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, rowLocals, setLocals)
                    if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                        impl.updateRememberedValue(rowKeyHash)
                        impl.apply(rowKeyHash, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, rowMaterialized, setModifier)

                    val shareIcon = Icons.Filled.Share
                    val shareLabel = tr("Share all", composer, 6)
                    // The share handler is stored in the slot table and replaced only when the
                    // context instance changed or nothing has been stored yet, marked by the Empty
                    // sentinel.
                    val shareChanged = impl.changedInstance(context)
                    var onShareAll = impl.rememberedValue()
                    val empty = Composer.Companion.Empty
                    if (shareChanged || onShareAll === empty) {
                        onShareAll = LogsScreenContextActions(context, 0)
                        impl.updateRememberedValue(onShareAll)
                    }
                    ActionPill(384, composer, shareIcon, shareLabel, onShareAll as () -> Unit, true)
                    val saveIcon = PagerKt.getSave()
                    val saveLabel = tr("Save all", composer, 6)
                    // The save handler follows the same rule; the two remembered slots are read in
                    // a fixed order, so the order of these blocks must stay the same on every
                    // pass.
                    val saveChanged = impl.changedInstance(context)
                    var onSaveAll = impl.rememberedValue()
                    if (saveChanged || onSaveAll === empty) {
                        onSaveAll = LogsScreenContextActions(context, 1)
                        impl.updateRememberedValue(onSaveAll)
                    }
                    ActionPill(384, composer, saveIcon, saveLabel, onSaveAll as () -> Unit, false)
                    // The two endNode calls close the row and then the column, matching the two
                    // startReusableNode calls in reverse; dropping one would leave the composer's
                    // node stack unbalanced.
                    impl.endNode()
                    impl.endNode()
                }
            }
        }
    }
}
