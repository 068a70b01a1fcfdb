/*
 * Serves four callbacks whose captured focus and value change type with classId, and each branch
 * casts them on that assumption. Branch 0 handles text-field keys with a FocusManager and the
 * current text. Branch 1 navigates to a collection folder. Branch 2 records a catalog source's
 * vertical position. The last branch stores edited text in a snapshot map under the key held in
 * value.
 */
package com.valnolin.app.tv

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.navigation.NavHostController
import com.valnolin.app.data.CatalogSource
import com.valnolin.app.data.Collection
import com.valnolin.app.data.CollectionFolder
import com.valnolin.app.ui.navigation.Routes
import java.util.HashMap

// Shared implementation of several lambdas, selected by classId.
internal class TvTextFieldKeysAction(
    private val classId: Int,
    private val focus: Any?,
    private val value: Any?,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any = when (classId) {
        0 -> { val event = arg as KeyEvent
            if (event.type == KeyEventType.KeyDown) {
                val key = event.key
                val focusManager = focus as FocusManager
                // Horizontal keys only leave the field while it is empty
                when {
                    // Up and Down always move focus and consume the key, so vertical keys never
                    // stay in the field.
                    key == Key.DirectionUp -> { focusManager.moveFocus(FocusDirection.Up); true }
                    key == Key.DirectionDown -> { focusManager.moveFocus(FocusDirection.Down); true }
                    key == Key.DirectionLeft -> {
                        // With text present, Left returns false and stays unconsumed, so the field
                        // itself still receives it.
                        if ((value as String).isEmpty()) { focusManager.moveFocus(FocusDirection.Left); true } else false
                    }
                    key == Key.DirectionRight && (value as String).isEmpty() -> { focusManager.moveFocus(FocusDirection.Right); true }
                    else -> false
                }
            } else false }
        1 -> { val folder = arg as CollectionFolder
            // The route combines the captured collection's id with the clicked folder's id, and
            // the captured controller performs the navigation.
            val route = Routes.collectionView((value as Collection).id, folder.id)
            Routes.safeNavigate(focus as NavHostController, route)
            Unit }
        2 -> { val coordinates = arg as LayoutCoordinates
            val key = (value as CatalogSource).key
            // Measures this node's clipped bounds in root coordinates and keeps the centre y. A
            // box from 100 to 140 stores 120 under the source key, replacing any earlier value.
            val y = coordinates.findRootCoordinates()
                .localBoundingBoxOf(coordinates, true).center.y
            (focus as HashMap<String, Float>).put(key, y)
            Unit }
        else -> { val text = arg as String
            (focus as SnapshotStateMap<String, String>).put(value as String, text)
            Unit }
    }
}
