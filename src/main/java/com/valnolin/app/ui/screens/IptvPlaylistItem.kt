/*
 * Renders one row of several lazy lists from a single holder class whose untyped fields are
 * reinterpreted for each kind of row. The extension invoke switches on classId and casts
 * items[index] and the four generic fields to the types that kind expects: IPTV group tiles,
 * library category rows, collection folder rows, provider records, collection picker rows or
 * player control cards. Each classId must be paired with fields of matching types, because a
 * mismatch fails only at runtime in a cast. Two private composables hold the tile and category row
 * layouts.
 */
package com.valnolin.app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.valnolin.app.HikariApp
import com.valnolin.app.data.Collection
import com.valnolin.app.data.CollectionFolder
import com.valnolin.app.data.LibraryCategory
import com.valnolin.app.i18n.I18n
import com.valnolin.app.i18n.tr
import com.valnolin.app.player.PlayerControl
import com.valnolin.app.ui.ProviderPack
import com.valnolin.app.ui.components.GlassCard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Item content for several lazy lists; [classId] selects which row is drawn for each entry of [items]. */
class IptvPlaylistItem(
    val items: List<*>,
    val providerId: Any?,
    val name: Any?,
    val nav: Any?,
    val shape: Any?,
    val classId: Int,
) {
    /**
     * Works like the primary constructor but takes the state holder second; it still lands in the
     * shape field, which case 0 of invoke reads.
     */
    constructor(items: List<*>, shape: MutableState<*>, providerId: Any?, name: Any?, nav: Any?, classId: Int) :
        this(items, providerId, name, nav, shape, classId)

    /**
     * Builds the picker-row holder with classId 4: picking goes into providerId and onPick into
     * name, while nav and shape keep their slots, matching the casts in branch 4 of invoke.
     */
    constructor(items: List<*>, picking: List<*>, onPick: Function1<*, *>, shape: MutableState<*>, nav: MutableState<*>) :
        this(items, picking, onPick, nav, shape, 4)
}

/**
 * Poster tile for one IPTV group; shape arrives as a plain string, already read from its state in
 * invoke.
 */
@Composable private fun IptvGroupTile(group: IptvGroupTile, providerId: String, name: String, nav: NavHostController, shape: String) {
    
    // Starts as null, so the tile first draws without a poster, then loads the logo on the IO
    // dispatcher; the keys restart the load when the provider or group catalog changes, but a
    // change of name alone does not.
    val art by produceState<String?>(null, providerId, group.catalogId) {
        value = withContext(Dispatchers.IO) {
            IptvCatalogCache.logoFor(providerId, group, name, 160, 120)
        }
    }
    // Fills the count into the translated template, so a count of 42 gives "42 channels" for the
    // untranslated text.
    val countLabel = I18n.t("%s channels").replace("%s", group.count.toString())
    // The click handler is remembered against nav, provider, group and name, so recomposition
    // reuses it until one of these changes.
    IptvTile(group.name, countLabel, shape, null, posterUrl = art, onClick = remember(nav, providerId, group, name) { tileClickHandler(nav, providerId, group, name) })
}

/** Library category row: an inline rename field while [editId] matches, otherwise a selectable label with a delete button. */
@Composable private fun LibraryFolderRow(cat: LibraryCategory, editId: MutableState<String?>, editName: MutableState<String>, onSave: (String, String) -> Unit, onDelete: (LibraryCategory) -> Unit) {
    val modifier = Modifier.fillMaxWidth()
    val arrangement = Arrangement.Start
    val alignment = Alignment.CenterVertically
    // editId and editName are shared by every row of the list, so only a row whose id equals
    // editId shows the text field and the rest show their label.
    if (editId.value == cat.id) {
        Row(modifier.padding(vertical = 6.dp), horizontalArrangement = arrangement, verticalAlignment = alignment) {
            OutlinedTextField(editName.value, { editName.value = it }, modifier = Modifier.weight(1f), singleLine = true)
            // Saving stays disabled while the draft name is empty or only whitespace.
            IconButton(onClick = remember(onSave, cat) { folderEditorClick(onSave, cat, editName, editId) }, enabled = editName.value.isNotBlank()) {
                Icon(Icons.Outlined.Check, contentDescription = null)
            }
            // This handler is remembered with no keys, so it keeps the editId captured at first
            // composition.
            IconButton(onClick = remember { folderEditorRemove(editId) }) { Icon(Icons.Outlined.Close, contentDescription = null) }
        }
    } else {
        // Tapping the label hands editId, the category and editName to folderSelect; the handler
        // is rebuilt only when cat changes.
        Row(modifier.clickable(onClick = remember(cat) { folderSelect(editId, cat, editName) }).padding(vertical = 14.dp), horizontalArrangement = arrangement, verticalAlignment = alignment) {
            Text(cat.name, modifier = Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
            // Built-in categories get an extra localized tag before the delete button.
            if (cat.builtIn) Text(tr("Built-in"), modifier = Modifier.padding(end = 6.dp), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            IconButton(onClick = remember(onDelete, cat) { tvNavRailSelect(1, onDelete, cat) }) { Icon(Icons.Outlined.Delete, contentDescription = null) }
        }
    }
}

/** Draws the row for entry [index] of [IptvPlaylistItem.items]; [scope] is the lazy list or grid item scope. */
@Composable fun IptvPlaylistItem.invoke(scope: Any, index: Int) {
    // Type arguments in these casts are erased, so only the outer type is checked here, and a
    // wrong element type fails later where a value is read.
    when (classId) {
        0 -> {
            val t = items[index] as IptvGroupTile
            IptvGroupTile(t, providerId as String, name as String, nav as NavHostController, (shape as MutableState<String>).value)
        }
        1 -> {
            val cat = items[index] as LibraryCategory
            // The field roles differ from case 0: shape carries editId, name the draft text,
            // providerId the save callback and nav the delete callback.
            LibraryFolderRow(cat, shape as MutableState<String?>, name as MutableState<String>, providerId as (String, String) -> Unit, nav as (LibraryCategory) -> Unit)
        }
        2 -> {
            val block = items[index] as CollectionFolder
            // providerId holds the owning collection, and its folder list, not items, bounds the
            // two position flags.
            val folders = (providerId as Collection).folders
            // The flags tell whether a folder exists before and after this one; with three
            // folders, index 0 gets false and true, and index 2 gets true and false.
            FolderEditorRow(
                block,
                remember(name, block) { collectionBlockClick(name, block, 1) },
                remember(nav, block) { collectionBlockClick(nav, block, 2) },
                index > 0,
                index < folders.lastIndex,
                remember(shape, providerId, index) { searchScreenClick(shape, providerId, index, 1) },
                remember(shape, providerId, index) { searchScreenClick(shape, providerId, index, 2) },
            )
        }
        3 -> {
            val pack = items[index] as ProviderPack
            // The export and test callbacks come straight from providerId and name, while the
            // delete handler is built from shape, which must be a Set, and nav, and is rebuilt
            // when either changes.
            ProviderRecordRow(
                pack = pack,
                onEdit = remember { providerRecordNoop() },
                onExport = providerId as (Any?, Any?) -> Unit,
                onTest = name as (Any?) -> Unit,
                onDelete = remember(nav, shape) { providerRecordSelect(shape as Set<*>, nav as (Set<String>) -> Unit, 1) },
            )
        }
        4 -> {
            val coll = items[index] as Collection
            // Entries are matched by this string, so a collection with id 7 gives "collection:7".
            val worldTarget = "collection:${coll.id}"
            val currentWorld = shape as MutableState<List<String>>
            val inWorld = worldTarget in currentWorld.value
            val picking = providerId as List<String>
            val picker = nav as MutableState<Boolean>
            // While picker is true, selection reflects the list in shape; otherwise it reflects
            // the providerId list, so one target can show different states in the two modes.
            val inAux = if (picker.value) inWorld else worldTarget in picking
            // Folders named A and B give the summary "A · B".
            val summary = if (coll.folders.isEmpty()) tr("No folders yet") else coll.folders.joinToString(" · ") { it.name }
            PickerRow(
                title = coll.name, selected = inAux, countLabel = summary, isFolder = picker.value,
                onPrimary = remember(providerId, worldTarget) { providerPickerRowSelect(providerId, worldTarget, nav, shape, 0) },
                onToggle = remember(inWorld, worldTarget, name) { providerPickerRowToggle(inWorld, worldTarget, name, nav, shape, 0) },
            )
        }
        else -> {
            // Any classId outside 0 to 4 lands here and needs items to be an ArrayList, nav a
            // HikariApp and name a CoroutineScope.
            @Suppress("UNCHECKED_CAST")
            val control = (items as ArrayList<PlayerControl>)[index]
            // Each control gets its own full-width card with 8 dp of space above it, separating
            // consecutive entries.
            GlassCard(Modifier.fillMaxWidth().padding(top = 8.dp)) {
                PlayerControlContent(
                    ctrl = control,
                    focusRegistry = nav as HikariApp,
                    dismissedBatches = shape as MutableState<Set<String>>,
                    selectedAction = providerId as MutableState<String?>,
                    coroutineScope = name as CoroutineScope,
                )
            }
        }
    }
}
