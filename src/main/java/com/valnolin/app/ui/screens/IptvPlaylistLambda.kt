/*
 * Packs two unrelated click actions into one Function0 by keeping their captures in untyped
 * fields. The primary constructor is private, so each instance comes from a secondary constructor
 * that fixes classId and which slot holds which capture. invoke casts the slots back by that same
 * mapping.
 */
package com.valnolin.app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valnolin.app.data.LibraryCategory
import com.valnolin.app.data.MediaType
import com.valnolin.app.ui.navigation.Routes

// classId 0 opens a group's catalog; classId 1 saves a category under its trimmed new name.
internal class IptvPlaylistLambda private constructor(private val nav: Any? = null, private val g: Any? = null, private val nameArg: Any? = null, private val classId: Int = 0, private val providerId: Any? = null) : Function0<Unit> {
  constructor(nav: NavHostController, providerId: String, g: IptvGroupTile, name: String) : this(nav = nav, g = g, nameArg = name, classId = 0, providerId = providerId)

  /**
   * Slots are reused here: nav holds onSave, g holds editing and providerId holds category.
   */
  constructor(onSave: (String, String) -> Unit, category: LibraryCategory, name: MutableState<String>, editing: MutableState<String?>) : this(nav = onSave, g = editing, nameArg = name, classId = 1, providerId = category)

  public override fun invoke() {
    // For classId 1 the callback gets the category id and the trimmed text, so " News " saves as
    // "News". editing is cleared only after the callback returns.
    when (classId) {
      0 -> {
        val tile = g as IptvGroupTile
        Routes.safeNavigate(nav as NavHostController, Routes.catalog(providerId as String, tile.catalogId, tile.name, nameArg as String, MediaType.MOVIE, "channel"))
      }
      else -> {
        (nav as Function2<String, String, Unit>).invoke((providerId as LibraryCategory).id, (nameArg as MutableState<String>).value.trim())
        (g as MutableState<String?>).value = null
      }
    }
  }
}
