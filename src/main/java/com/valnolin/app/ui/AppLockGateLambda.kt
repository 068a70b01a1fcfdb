/*
 * Draws small pieces of Compose content, mostly a text label and sometimes an icon, chosen by an
 * integer fixed when the object is built. Callers hand the object over as a three-argument
 * function, and invoke receives a layout scope, the current Composer and an Int of change flags.
 * Each branch casts those arguments, then either asks the composer to skip or emits its Text, Icon
 * and Spacer calls. Most labels pass through tr together with the composer before being shown,
 * while branches 1 to 4 pass their strings to Text unchanged. Nothing is kept between calls apart
 * from classId, and every call returns Unit.
 */
package com.valnolin.app.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import com.valnolin.app.i18n.tr

// Button contents for the screens; classId selects which one is drawn.
class AppLockGateLambda(val classId: Int) :
    Function3<Any?, Any?, Any?, Any?> {
    /**
     * Dispatches on classId alone, so the same instance always draws the same content; p1, p2 and
     * p3 are declared Any? to fit Function3, and their real types are checked only by the casts
     * inside each branch, which throw ClassCastException on a mismatch.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        // Branches 0 to 28 are matched exactly; every other value, negatives included, falls
        // through to the else branch at the end.
        when (classId) {
            0 -> {
                // The scope is only cast, never read, but the cast still requires p1 to be a
                // RowScope, so a caller placing this content in a different scope fails here
                // before anything is drawn.
                val scope = p1 as RowScope
                val composer = p2 as Composer
                // The skip test keeps two bits of changed: 0x10 stays and 0x11 becomes 0x10, so
                // both may skip, while 0x00 and 0x01 always draw; skipping also needs
                // composer.skipping to be true.
                val changed = p3 as Int
                // Nothing changed and the composer may skip: reuse the previous content.
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The label goes through tr with the composer rather than as a literal, so its
                    // text is whatever tr returns for this key.
                    TextKt.Text__4IGK_g(tr("Turn it off", composer, 0x6), null, 0L, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }

            // Branches 1 to 4 give Text a literal string with no tr call, and the flag argument
            // before the trailing zeros is 6 here rather than the 0 used after tr.
            1 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Reset to defaults", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 6, 0, 131070)
                }
            }

            // Branches 2, 3 and 4 are identical, each drawing the same literal label, so the
            // choice among them changes nothing on screen.
            2 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Done", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 131070)
                }
            }

            3 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Done", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 131070)
                }
            }

            4 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Done", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 131070)
                }
            }

            // Same label as branch 11; both exist as separate classId values, so editing one
            // leaves the other as it was.
            5 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(tr("Forgot password?", composer, 0x6), null, 0L, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }

            6 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(tr("Enter password instead", composer, 0x6), null, 0L, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }

            // Identical to branch 0; a caller holding either id sees the same result, and a change
            // meant for both must be made twice.
            7 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(tr("Turn it off", composer, 0x6), null, 0L, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }

            // Same Cancel label as branch 10, each run through tr.
            8 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(tr("Cancel", composer, 0x6), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 131070)
                }
            }

            9 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(tr("Reset the app lock", composer, 0x6), null, 0L, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }

            // Duplicate of branch 8.
            10 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(tr("Cancel", composer, 0x6), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 131070)
                }
            }

            11 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(tr("Forgot password?", composer, 0x6), null, 0L, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }

            // Still a RowScope branch like its neighbours; only branch 13 below expects a
            // different scope.
            12 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(tr("Use the keypad", composer, 0x6), null, 0L, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }

            13 -> {
                // Unlike every other branch, p1 must be a BoxScope here, so this id can only be
                // used where box-scoped content is expected.
                val scope = p1 as BoxScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Empty content: only honours the skip request.
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    // With no else, a call that is not skipped simply emits nothing, so the slot
                    // stays empty either way.
                    composer.skipToGroupEnd()
                }
            }

            14 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The only plain-label branch that passes a font weight; the flag arguments
                    // differ from the usual 0 and 131070 to match that extra argument.
                    TextKt.Text__4IGK_g(tr("Show All", composer, 0x6), null, 0L, 0L, FontWeight.SemiBold, null,
                        0L, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131038)
                }
            }

            // Draws a row of icon, gap and label: a 16-unit play icon, a 6-unit wide Spacer, then
            // bold text styled as labelMedium.
            15 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val playArrow: ImageVector = Icons.Filled.PlayArrow
                    // The null content description leaves the icon without an accessibility label,
                    // so the text that follows carries the meaning.
                    IconKt.Icon_ww6aTOc(playArrow, null, SizeKt.size_3ABfNKs(Modifier, 16f), 0L, composer, 432, 8)
                    // The Spacer is only as wide as given and has no height, so it separates icon
                    // and text horizontally without changing the row height.
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(Modifier, 6f))
                    val text = tr("View Details", composer, 0x6)
                    // Requires the composer to be a ComposerImpl and reads the Typography from
                    // LocalTypography at this point in composition, so the style follows whichever
                    // theme is nearest above the caller.
                    val labelMedium: TextStyle =
                        ((composer as ComposerImpl).consume(TypographyKt.LocalTypography) as Typography).labelMedium
                    // Passing labelMedium as the style and Bold as the weight means the weight
                    // overrides whatever weight labelMedium itself holds.
                    TextKt.Text__4IGK_g(text, null, 0L, 0L, FontWeight.Bold, null, 0L, null, 0L, 0, false, 0, 0,
                        labelMedium, composer, 196608, 0, 65502)
                }
            }

            // Same as branch 15 in every argument, including the 16-unit icon.
            16 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val playArrow: ImageVector = Icons.Filled.PlayArrow
                    IconKt.Icon_ww6aTOc(playArrow, null, SizeKt.size_3ABfNKs(Modifier, 16f), 0L, composer, 432, 8)
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(Modifier, 6f))
                    val text = tr("View Details", composer, 0x6)
                    val labelMedium: TextStyle =
                        ((composer as ComposerImpl).consume(TypographyKt.LocalTypography) as Typography).labelMedium
                    TextKt.Text__4IGK_g(text, null, 0L, 0L, FontWeight.Bold, null, 0L, null, 0L, 0, false, 0, 0,
                        labelMedium, composer, 196608, 0, 65502)
                }
            }

            // Same layout as branches 15 and 16 except the icon size, which is 17 units instead of
            // 16.
            17 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val playArrow: ImageVector = Icons.Filled.PlayArrow
                    // A one-unit difference in icon size is the only thing setting this branch
                    // apart, so a shared change to the row must be made in all three.
                    IconKt.Icon_ww6aTOc(playArrow, null, SizeKt.size_3ABfNKs(Modifier, 17f), 0L, composer, 432, 8)
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(Modifier, 6f))
                    val text = tr("View Details", composer, 0x6)
                    val labelMedium: TextStyle =
                        ((composer as ComposerImpl).consume(TypographyKt.LocalTypography) as Typography).labelMedium
                    TextKt.Text__4IGK_g(text, null, 0L, 0L, FontWeight.Bold, null, 0L, null, 0L, 0, false, 0, 0,
                        labelMedium, composer, 196608, 0, 65502)
                }
            }

            // Branches 18 and 19 draw the same label through tr.
            18 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(tr("Add", composer, 0x6), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 131070)
                }
            }

            19 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(tr("Add", composer, 0x6), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 131070)
                }
            }

            // Branches 20, 21 and 22 differ only in the key handed to tr.
            20 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(tr("Join Telegram", composer, 0x6), null, 0L, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }

            21 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(tr("Join Reddit", composer, 0x6), null, 0L, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }

            22 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(tr("Join Discord", composer, 0x6), null, 0L, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }

            // Branches 23 and 24 are identical.
            23 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(tr("Close", composer, 0x6), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 131070)
                }
            }

            24 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(tr("Close", composer, 0x6), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 131070)
                }
            }

            // A single label with default styling, like most branches.
            25 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(tr("Open developer page", composer, 0x6), null, 0L, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }

            // Icon, gap and label like branch 15, but the icon is the ImageVector from
            // LazyDslKt.getContentCopy() and the label keeps default style and weight.
            26 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Fetched again on every composition that is not skipped; no value is kept on
                    // the instance between calls.
                    val contentCopy: ImageVector = LazyDslKt.getContentCopy()
                    IconKt.Icon_ww6aTOc(contentCopy, null, SizeKt.size_3ABfNKs(Modifier, 16f), 0L, composer, 432, 8)
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(Modifier, 6f))
                    TextKt.Text__4IGK_g(tr("Copy redirect URI", composer, 0x6), null, 0L, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }

            // The icon from branch 26 on its own, with no Spacer or label, for an icon-only slot.
            27 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The content description is null here too, so this branch leaves nothing for
                    // accessibility services to read.
                    IconKt.Icon_ww6aTOc(LazyDslKt.getContentCopy(), null,
                        SizeKt.size_3ABfNKs(Modifier, 16f), 0L, composer, 432, 8)
                }
            }

            // Default-styled label run through tr, like the other single-label branches.
            28 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(tr("Open the confirmation page", composer, 0x6), null, 0L, 0L, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }

            else -> {
                // Reached for classId 29 and any other value not matched above, for example 100 or
                // -1, so an unknown id still draws this label rather than failing.
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(tr("Open the login page in your browser", composer, 0x6), null, 0L, 0L,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
        }
        // Every branch ends here, skipped or not, so callers always get Unit and nothing else.
        return Unit
    }
}
