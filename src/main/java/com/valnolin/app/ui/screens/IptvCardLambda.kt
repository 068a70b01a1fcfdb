/*
 * Supplies both parts of one dialog from a single class, choosing at construction which part
 * invoke draws. The title fills the card's name into a translated template, and the body always
 * shows the channel warning but adds a smaller note only for local playlists.
 */
package com.valnolin.app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valnolin.app.i18n.I18n
import com.valnolin.app.i18n.tr

// Content of the "remove playlist" dialog: classId 0 is the title, any other value the body text.
internal class IptvCardLambda(private val card: IptvCard, private val classId: Int) {
  @Composable
  operator fun invoke() {
    when (classId) {
      0 -> {
        // The name is substituted after translation, so the translated text must keep the "%s"
        // marker; every occurrence is replaced.
        Text(text = I18n.t("Remove %s?").replace("%s", card.name))
      }
      else -> {
        Column {
          Text(text = tr("Its channels disappear from Home, search and the player's server list."), style = MaterialTheme.typography.bodySmall)
          // The 6dp spacer sits inside this check, so no gap is left when the note is hidden.
          if (card.local) {
            Spacer(modifier = Modifier.height(6.dp))
            Text(text = tr("The playlist file stored in the app is deleted too."), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
          }
        }
      }
    }
  }
}
