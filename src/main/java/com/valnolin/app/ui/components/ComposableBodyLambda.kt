/*
 * Renders small pieces of UI, or computes item keys, chosen by the integer stored at construction,
 * so one class can stand in for many two-argument callbacks. Each call goes through invoke, which
 * switches on classId. Cases 15 to 18 read an Int index and a data item and return a key. The
 * other cases cast the first argument to Composer and the second to Int flags, and either skip or
 * emit icons, texts or laid-out rows and boxes. Cases 4, 10 and 19 build a vector icon on first
 * use and keep it in a static field that every instance shares, so later calls reuse it.
 */
package com.valnolin.app.ui.components

import _COROUTINE.CoroutineDebuggingKt

import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.pager.PagerKt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Public
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.Stack
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.VectorKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import com.valnolin.app.data.CatalogSource
import com.valnolin.app.data.Collection
import com.valnolin.app.data.CollectionFolder
import com.valnolin.app.data.NuvioCollectionsImport.DraftCollection
import com.valnolin.app.i18n.I18nKt

/**
 * Runs one of several small bodies, chosen by classId. Ids 15 to 18 map an index and an item
 * to a key. Every other id treats the first argument as a Composer and the second as Int change
 * flags, emits UI and returns Unit.
 */
class ComposableBodyLambda : Function2<Any?, Any?, Any?> {
    // Selects which composable body or key function this instance runs.
    @JvmField
    val classId: Int

    // Always selects case 0; the argument is ignored.
    constructor(ignored: Int) {
        // Passing any Int here yields the same instance behaviour as ComposableBodyLambda(0,
        // marker), which runs the Spacer8 body.
        this.classId = 0
    }

    /**
     * Only classId is kept; the Byte marker is never read, so any value gives the same behaviour.
     * Values 0 to 28 pick a named branch in invoke; every other value, negative or above 28, falls
     * to the else branch.
     */
    constructor(classId: Int, marker: Byte) {
        this.classId = classId
    }

    /**
     * Returns Unit for every UI branch and a key (String or whatever id holds) for cases 15 to 18.
     * The casts at the top of each branch throw ClassCastException if the caller passes argument
     * types that do not match the chosen case, even where the cast value is then ignored.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Read on every call but used only by the row policies in cases 26 and 27, which centre
        // their children vertically.
        val vertical: BiasAlignment.Vertical = Alignment.Companion.CenterVertically
        // Base modifier that the size, width and padding helpers below extend for icons, spacers
        // and containers.
        val companion = Modifier.Companion
        // A plain switch with no fall-through: exactly one branch runs per call, and its last
        // expression is the returned value.
        return when (classId) {
            0 -> {
                val composer = first as Composer
                // The flags are cast but not read, so this branch never takes the skip path that
                // the other UI branches check.
                second as Int
                // Delegates all drawing to Spacer8, passing flags built by updateChangedFlags from
                // the constant 1 rather than from the caller's flags.
                UpdateDialogKt.Spacer8(composer, AnchoredGroupPath.updateChangedFlags(1))
                Unit
            }
            1 -> {
                val composer = first as Composer
                // Skips only when the low two bits of the flags equal 2 and the composer reports
                // it is skipping. For example flags 6 give 6 and 3 = 2, so a skipping composer
                // jumps to the group end; flags 0 or 1 always draw.
                if (((second as Int) and 3) == 2 && (composer as ComposerImpl).skipping) {
                    // Leaves the slots written by the previous composition in place, so the icon
                    // stays as it was without being re-emitted.
                    composer.skipToGroupEnd()
                } else {
                    val close = Icons.Filled.Close
                    val local = ColorSchemeKt.LocalColorScheme
                    // Draws the close icon with a null description and tints it with
                    // onSurfaceVariant read from the current colour scheme, so a theme change
                    // reaches this icon on the next composition.
                    IconKt.Icon_ww6aTOc(
                        close,
                        null,
                        null,
                        ((composer as ComposerImpl).consume(local) as ColorScheme).onSurfaceVariant,
                        composer,
                        48,
                        4
                    )
                }
                Unit
            }
            2 -> {
                val composer = first as Composer
                if (((second as Int) and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val close = Icons.Filled.Close
                    // The translated label becomes the icon's content description, so screen
                    // readers announce it instead of nothing.
                    val label = I18nKt.tr("Dismiss", composer, 6)
                    val local = ColorSchemeKt.LocalColorScheme
                    val onSurfaceVariant = ((composer as ComposerImpl).consume(local) as ColorScheme).onSurfaceVariant
                    // Same close icon as case 1, but labelled and fixed to 13 dp.
                    IconKt.Icon_ww6aTOc(
                        close,
                        label,
                        SizeKt.size_3ABfNKs(companion, 13.0f),
                        onSurfaceVariant,
                        composer,
                        384,
                        0
                    )
                }
                Unit
            }
            3 -> {
                val composer = first as Composer
                if (((second as Int) and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Shows one translated label with every optional Text setting left at its
                    // default.
                    TextKt.Text__4IGK_g(
                        I18nKt.tr(
                            "New category",
                            composer,
                            6
                        ), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 131070
                    )
                }
                Unit
            }
            4 -> {
                val composer = first as Composer
                if (((second as Int) and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The vector lives in a static field; it is null only until the first call to
                    // reach this branch builds it, after which every instance reuses the same
                    // object.
                    var vector: ImageVector? = LazyDslKt._done
                    if (vector == null) {
                        // A 24 by 24 viewport mapped to a 24 by 24 default size, so path
                        // coordinates are in the same units as the icon's nominal size.
                        val builder = Builder(
                            "Filled.Done",
                            24.0f,
                            24.0f,
                            24.0f,
                            24.0f,
                            0L,
                            0,
                            false,
                            96
                        )
                        val emptyPath = VectorKt.EmptyPath
                        // Every path in this icon is filled with this solid black; the tint passed
                        // to Icon later recolours it.
                        val color = SolidColor(Color.Black)
                        // The list starts with room for 32 nodes; the eight added below fit
                        // without growing it.
                        val nodes = ArrayList<PathNode>(32)
                        nodes.add(PathNode.MoveTo(9.0f, 16.2f))
                        nodes.add(PathNode.LineTo(4.8f, 12.0f))
                        nodes.add(PathNode.RelativeLineTo(-1.4f, 1.4f))
                        nodes.add(PathNode.LineTo(9.0f, 19.0f))
                        nodes.add(PathNode.LineTo(21.0f, 7.0f))
                        nodes.add(PathNode.RelativeLineTo(-1.4f, -1.4f))
                        nodes.add(PathNode.LineTo(9.0f, 16.2f))
                        nodes.add(PathNode.Close)
                        // Adds the whole node list as one filled path; the builder cannot be
                        // changed after build below.
                        Builder.`addPath_oIyEayM$default`(builder, nodes, 0, color)
                        vector = builder.build()
                        // Storing the result means the path nodes above run at most once per
                        // process unless the field is cleared elsewhere.
                        LazyDslKt._done = vector
                    }
                    // The label and primary tint are read on every composition, outside the cache,
                    // so language and theme changes still apply.
                    val label = I18nKt.tr("Save", composer, 6)
                    val local = ColorSchemeKt.LocalColorScheme
                    IconKt.Icon_ww6aTOc(
                        vector,
                        label,
                        null,
                        ((composer as ComposerImpl).consume(local) as ColorScheme).primary,
                        composer,
                        0,
                        4
                    )
                }
                Unit
            }
            5 -> {
                val composer = first as Composer
                if (((second as Int) and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same shape and tint as case 1, but with a translated description and the
                    // icon's default size.
                    val close = Icons.Filled.Close
                    val label = I18nKt.tr("Cancel", composer, 6)
                    val local = ColorSchemeKt.LocalColorScheme
                    IconKt.Icon_ww6aTOc(
                        close,
                        label,
                        null,
                        ((composer as ComposerImpl).consume(local) as ColorScheme).onSurfaceVariant,
                        composer,
                        0,
                        4
                    )
                }
                Unit
            }
            6 -> {
                val composer = first as Composer
                if (((second as Int) and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The vector comes from a getter on PagerKt; only its size (18 dp), label and
                    // tint are set here.
                    val delete = PagerKt.getDelete()
                    val label = I18nKt.tr("Delete", composer, 6)
                    val local = ColorSchemeKt.LocalColorScheme
                    val onSurfaceVariant = ((composer as ComposerImpl).consume(local) as ColorScheme).onSurfaceVariant
                    IconKt.Icon_ww6aTOc(
                        delete,
                        label,
                        SizeKt.size_3ABfNKs(companion, 18.0f),
                        onSurfaceVariant,
                        composer,
                        384,
                        0
                    )
                }
                Unit
            }
            7 -> {
                val composer = first as Composer
                if (((second as Int) and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Renders the same label as case 3, so either id gives identical output.
                    TextKt.Text__4IGK_g(
                        I18nKt.tr(
                            "New category",
                            composer,
                            6
                        ), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 131070
                    )
                }
                Unit
            }
            8 -> {
                val composer = first as Composer
                if (((second as Int) and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlabelled send icon at 28 dp, tinted with the scheme's primary colour.
                    val send = Icons.Filled.Send
                    val local = ColorSchemeKt.LocalColorScheme
                    val primary = ((composer as ComposerImpl).consume(local) as ColorScheme).primary
                    IconKt.Icon_ww6aTOc(
                        send,
                        null,
                        SizeKt.size_3ABfNKs(companion, 28.0f),
                        primary,
                        composer,
                        432,
                        0
                    )
                }
                Unit
            }
            9 -> {
                val composer = first as Composer
                if (((second as Int) and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same default-styled Text as the other label branches; only the translated
                    // string differs.
                    TextKt.Text__4IGK_g(
                        I18nKt.tr(
                            "Join the Hikari community",
                            composer,
                            6
                        ), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 131070
                    )
                }
                Unit
            }
            10 -> {
                val composer = first as Composer
                if (((second as Int) and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same build-once pattern as case 4, cached in a separate static field on
                    // PagerKt.
                    var vector: ImageVector? = PagerKt._link
                    if (vector == null) {
                        val builder = Builder(
                            "Filled.Link",
                            24.0f,
                            24.0f,
                            24.0f,
                            24.0f,
                            0L,
                            0,
                            false,
                            96
                        )
                        val emptyPath = VectorKt.EmptyPath
                        val color = SolidColor(Color.Black)
                        // Path commands are appended to this Stack, and its backing list is what
                        // addPath receives after the last close.
                        val stack: Stack = `Scale$$ExternalSyntheticOutline0`.m(3.9f, 12.0f)
                        stack.curveToRelative(0.0f, -1.71f, 1.39f, -3.1f, 3.1f, -3.1f)
                        stack.horizontalLineToRelative(4.0f)
                        stack.lineTo(11.0f, 7.0f)
                        stack.lineTo(7.0f, 7.0f)
                        stack.curveToRelative(-2.76f, 0.0f, -5.0f, 2.24f, -5.0f, 5.0f)
                        stack.reflectiveCurveToRelative(2.24f, 5.0f, 5.0f, 5.0f)
                        stack.horizontalLineToRelative(4.0f)
                        stack.verticalLineToRelative(-1.9f)
                        stack.lineTo(7.0f, 15.1f)
                        stack.curveToRelative(-1.71f, 0.0f, -3.1f, -1.39f, -3.1f, -3.1f)
                        // First subpath closed; the moveTo after it starts the second, so the icon
                        // ends up as three closed subpaths filled together.
                        stack.close()
                        stack.moveTo(8.0f, 13.0f)
                        stack.horizontalLineToRelative(8.0f)
                        stack.verticalLineToRelative(-2.0f)
                        stack.lineTo(8.0f, 11.0f)
                        stack.verticalLineToRelative(2.0f)
                        stack.close()
                        // Opens the third subpath; the relative lines and curves after it continue
                        // from the point this call leaves.
                        `Scale$$ExternalSyntheticOutline0`.m(stack, 17.0f, 7.0f, -4.0f, 1.9f)
                        stack.horizontalLineToRelative(4.0f)
                        stack.curveToRelative(1.71f, 0.0f, 3.1f, 1.39f, 3.1f, 3.1f)
                        stack.reflectiveCurveToRelative(-1.39f, 3.1f, -3.1f, 3.1f)
                        stack.horizontalLineToRelative(-4.0f)
                        stack.lineTo(13.0f, 17.0f)
                        stack.horizontalLineToRelative(4.0f)
                        stack.curveToRelative(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
                        stack.reflectiveCurveToRelative(-2.24f, -5.0f, -5.0f, -5.0f)
                        stack.close()
                        // All three subpaths go in as one path with one black fill.
                        Builder.`addPath_oIyEayM$default`(builder, stack.backing, 0, color)
                        vector = builder.build()
                        PagerKt._link = vector
                    }
                    val local = ColorSchemeKt.LocalColorScheme
                    val primary = ((composer as ComposerImpl).consume(local) as ColorScheme).primary
                    // Drawn unlabelled at 26 dp in the primary colour; the cached vector itself
                    // carries no colour of its own beyond black fill.
                    IconKt.Icon_ww6aTOc(
                        vector,
                        null,
                        SizeKt.size_3ABfNKs(companion, 26.0f),
                        primary,
                        composer,
                        432,
                        0
                    )
                }
                Unit
            }
            11 -> {
                val composer = first as Composer
                if (((second as Int) and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Field-label text; the string goes through tr so it follows the app's current
                    // language.
                    TextKt.Text__4IGK_g(
                        I18nKt.tr(
                            "Client ID",
                            composer,
                            6
                        ), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 131070
                    )
                }
                Unit
            }
            12 -> {
                val composer = first as Composer
                if (((second as Int) and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same pattern as case 11 with a different translated string.
                    TextKt.Text__4IGK_g(
                        I18nKt.tr(
                            "Client secret",
                            composer,
                            6
                        ), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 131070
                    )
                }
                Unit
            }
            13 -> {
                val composer = first as Composer
                if (((second as Int) and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same default-styled Text as the other label branches.
                    TextKt.Text__4IGK_g(
                        I18nKt.tr(
                            "Kitsu e-mail or username",
                            composer,
                            6
                        ), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 131070
                    )
                }
                Unit
            }
            14 -> {
                val composer = first as Composer
                if (((second as Int) and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same default-styled Text as the other label branches.
                    TextKt.Text__4IGK_g(
                        I18nKt.tr(
                            "Kitsu password",
                            composer,
                            6
                        ), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 131070
                    )
                }
                Unit
            }
            15 -> {
                // The index is part of the key. For index 3 and a source whose key is "abc" the
                // result is "3|abc", so equal source keys at different positions still yield
                // different strings.
                val intValue = first as Int
                val source = second as CatalogSource
                "$intValue|${source.key}"
            }
            16 -> {
                // The index is cast, which fails on a non-Int, but is not used; the key is only
                // the folder's id, so two folders with the same id produce the same key.
                first as Int
                val collectionFolder = second as CollectionFolder
                collectionFolder.id
            }
            17 -> {
                // Joins the index and title with a pipe, e.g. index 0 and title "Anime" give
                // "0|Anime"; two drafts with the same title therefore differ only by position.
                val intValue = first as Int
                val draftCollection = second as DraftCollection
                "$intValue|${draftCollection.title}"
            }
            18 -> {
                // As in case 16, the index is checked by the cast and then ignored; the
                // collection's id alone is returned.
                first as Int
                val collection = second as Collection
                collection.id
            }
            19 -> {
                val composer = first as Composer
                if (((second as Int) and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Third build-once vector, cached on CoroutineDebuggingKt; every instance of
                    // this class shares it.
                    var vector: ImageVector? = CoroutineDebuggingKt._arrowBack
                    if (vector == null) {
                        val builder = Builder(
                            "Filled.ArrowBack",
                            24.0f,
                            24.0f,
                            24.0f,
                            24.0f,
                            0L,
                            0,
                            false,
                            96
                        )
                        val emptyPath = VectorKt.EmptyPath
                        val color = SolidColor(Color.Black)
                        val stack = Stack(4)
                        stack.moveTo(20.0f, 11.0f)
                        stack.horizontalLineTo(7.83f)
                        stack.lineToRelative(5.59f, -5.59f)
                        stack.lineTo(12.0f, 4.0f)
                        stack.lineToRelative(-8.0f, 8.0f)
                        stack.lineToRelative(8.0f, 8.0f)
                        stack.lineToRelative(1.41f, -1.41f)
                        stack.lineTo(7.83f, 13.0f)
                        stack.horizontalLineTo(20.0f)
                        stack.verticalLineToRelative(-2.0f)
                        stack.close()
                        // The path from the single subpath built above is added with the black
                        // fill, then the finished vector is stored.
                        Builder.`addPath_oIyEayM$default`(builder, stack.backing, 0, color)
                        vector = builder.build()
                        CoroutineDebuggingKt._arrowBack = vector
                    }
                    // No colour-scheme read here, unlike the other icon branches; the tint and
                    // flag arguments are passed as constants and the label is translated on each
                    // call.
                    IconKt.Icon_ww6aTOc(vector, I18nKt.tr("Back", composer, 6), null, 0L, composer, 0, 12)
                }
                Unit
            }
            20 -> {
                val composer = first as Composer
                if (((second as Int) and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val vector = Icons.Filled.Public
                    // The translated sentence serves as the icon's content description, not as
                    // visible text.
                    val label = I18nKt.tr("Open the site to pass its Cloudflare check", composer, 6)
                    val local = ColorSchemeKt.LocalColorScheme
                    // Default-sized icon tinted with the primary colour from the current scheme.
                    IconKt.Icon_ww6aTOc(
                        vector,
                        label,
                        null,
                        ((composer as ComposerImpl).consume(local) as ColorScheme).primary,
                        composer,
                        0,
                        4
                    )
                }
                Unit
            }
            21 -> {
                val composer = first as Composer
                if (((second as Int) and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The vector comes from a getter on PagerKt; the label is the icon's
                    // description.
                    val contentPaste = PagerKt.getContentPaste()
                    val label = I18nKt.tr("Import collections (JSON)", composer, 6)
                    val local = ColorSchemeKt.LocalColorScheme
                    IconKt.Icon_ww6aTOc(
                        contentPaste,
                        label,
                        null,
                        ((composer as ComposerImpl).consume(local) as ColorScheme).primary,
                        composer,
                        0,
                        4
                    )
                }
                Unit
            }
            22 -> {
                val composer = first as Composer
                if (((second as Int) and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Help text shown with default styling; tr gets 0 as its last argument here,
                    // where most branches pass 6.
                    TextKt.Text__4IGK_g(
                        I18nKt.tr(
                            "A wide image behind this folder's page header. Blank uses the cover.",
                            composer,
                            0
                        ), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 131070
                    )
                }
                Unit
            }
            23 -> {
                val composer = first as Composer
                if (((second as Int) and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The vector comes from a getter on LazyDslKt; drawn at default size with the
                    // primary tint.
                    val contentCopy = LazyDslKt.getContentCopy()
                    val label = I18nKt.tr("Copy collections (JSON)", composer, 6)
                    val local = ColorSchemeKt.LocalColorScheme
                    IconKt.Icon_ww6aTOc(
                        contentCopy,
                        label,
                        null,
                        ((composer as ComposerImpl).consume(local) as ColorScheme).primary,
                        composer,
                        0,
                        4
                    )
                }
                Unit
            }
            24 -> {
                val composer = first as Composer
                if (((second as Int) and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Field-label text with default styling.
                    TextKt.Text__4IGK_g(
                        I18nKt.tr(
                            "Title logo URL (optional)",
                            composer,
                            6
                        ), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 131070
                    )
                }
                Unit
            }
            25 -> {
                val composer = first as Composer
                if (((second as Int) and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Help text; like case 22 it passes 0 as tr's last argument.
                    TextKt.Text__4IGK_g(
                        I18nKt.tr(
                            "A transparent logo image (a Netflix-style wordmark) drawn on this folder's header instead of its name.",
                            composer,
                            0
                        ), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 131070
                    )
                }
                Unit
            }
            26 -> {
                val composer = first as Composer
                if (((second as Int) and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Padding of 14 dp left and right and 13 dp top and bottom around the row.
                    val modifier = OffsetKt.padding_VpY3zN4(companion, 14.0f, 13.0f)
                    // Children are laid out left to right from the start edge and centred on the
                    // vertical axis taken at the top of invoke.
                    val policy: RowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, vertical, composer, 48)
                    val composerImpl = composer as ComposerImpl
                    // Read before the node is started so the key hash and locals describe this
                    // call site's position in the tree.
                    val compoundKeyHash = composerImpl.compoundKeyHash
                    val localMap: PersistentCompositionLocalMap = composerImpl.currentCompositionLocalScope()
                    // Resolves the padding modifier against the composer so it can be attached to
                    // the node.
                    val materialized = Modifier_jvmKt.materializeModifier(composer, modifier)
                    val nodeConstructor = ComposeUiNode.Companion.Constructor_2
                    // Opens a node group that must be closed by the end(true) call at the bottom
                    // of this branch; returning without it would leave the composer's groups
                    // unbalanced.
                    composerImpl.startReusableNode()
                    // On first composition a new layout node is created; on later ones the
                    // existing node is reused and only the setters below update it.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    // The setters run in a fixed order: measure policy, resolved locals, key hash,
                    // then modifier, each writing into the node just created or reused.
                    AnchoredGroupPath.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    // The key hash is written when the node is new or when the remembered hash
                    // differs from the current one, so an unchanged node skips this write.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    val add = Icons.Filled.Add
                    val local = ColorSchemeKt.LocalColorScheme
                    val primary = (composerImpl.consume(local) as ColorScheme).primary
                    // Fixed 18 dp plus icon in the primary colour, with no description.
                    IconKt.Icon_ww6aTOc(add, null, SizeKt.size_3ABfNKs(companion, 18.0f), primary, composer, 432, 0)
                    // An 8 dp gap separates the icon from the label.
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 8.0f))
                    val label = I18nKt.tr("TMDB", composer, 6)
                    // The label uses the theme's titleSmall style, with a semibold weight passed
                    // beside it.
                    val titleSmall: TextStyle = (composerImpl.consume(TypographyKt.LocalTypography) as Typography).titleSmall
                    TextKt.Text__4IGK_g(
                        label, null,
                        0L, 0L, FontWeight.SemiBold, null, 0L, null, 0L, 0, false, 0, 0,
                        titleSmall, composer, 196608, 0, 65502
                    )
                    // Closes the node opened by startReusableNode, after both children were
                    // emitted inside it.
                    composerImpl.end(true)
                }
                Unit
            }
            27 -> {
                val composer = first as Composer
                if (((second as Int) and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same row setup as case 26: 14 dp and 13 dp padding, start arrangement,
                    // centred vertically.
                    val modifier = OffsetKt.padding_VpY3zN4(companion, 14.0f, 13.0f)
                    val policy: RowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, vertical, composer, 48)
                    val composerImpl = composer as ComposerImpl
                    val compoundKeyHash = composerImpl.compoundKeyHash
                    val localMap: PersistentCompositionLocalMap = composerImpl.currentCompositionLocalScope()
                    val materialized = Modifier_jvmKt.materializeModifier(composer, modifier)
                    val nodeConstructor = ComposeUiNode.Companion.Constructor_2
                    // Must be matched by end(true) at the close of this branch.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    // As in case 26, the key hash is set only for a new node or a changed hash.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    val extension = PagerKt.getExtension()
                    val local = ColorSchemeKt.LocalColorScheme
                    val onSurfaceVariant = (composerImpl.consume(local) as ColorScheme).onSurfaceVariant
                    // Uses the onSurfaceVariant colour rather than the primary one used in case
                    // 26.
                    IconKt.Icon_ww6aTOc(
                        extension,
                        null,
                        SizeKt.size_3ABfNKs(companion, 18.0f),
                        onSurfaceVariant,
                        composer,
                        432,
                        0
                    )
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 8.0f))
                    val label = I18nKt.tr("Extension catalog", composer, 6)
                    val titleSmall: TextStyle = (composerImpl.consume(TypographyKt.LocalTypography) as Typography).titleSmall
                    // Same titleSmall and semibold style as case 26, but with different values in
                    // the layout-related arguments and masks.
                    TextKt.Text__4IGK_g(
                        label, null,
                        0L, 0L, FontWeight.SemiBold, null, 0L, null, 0L, 2, false, 1, 0,
                        titleSmall, composer, 196608, 3120, 55262
                    )
                    // Closes the row node and with it the icon, spacer and text emitted inside.
                    composerImpl.end(true)
                }
                Unit
            }
            28 -> {
                val composer = first as Composer
                if (((second as Int) and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Vertical padding is 15 dp; the horizontal value is left to the default.
                    val modifier = OffsetKt.`padding_VpY3zN4$default`(companion, 0.0f, 15.0f, 1)
                    // A box that centres its content and does not pass minimum constraints on to
                    // it.
                    val policy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                    val composerImpl = composer as ComposerImpl
                    val compoundKeyHash = composerImpl.compoundKeyHash
                    val localMap: PersistentCompositionLocalMap = composerImpl.currentCompositionLocalScope()
                    val materialized = Modifier_jvmKt.materializeModifier(composer, modifier)
                    val nodeConstructor = ComposeUiNode.Companion.Constructor_2
                    // Opens a node group closed by end(true) below, just like the row branches.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    // Same conditional key-hash write as the row branches.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    val label = I18nKt.tr("Save", composer, 6)
                    val local = TypographyKt.LocalTypography
                    val titleSmall: TextStyle = (composerImpl.consume(local) as Typography).titleSmall
                    val weight = FontWeight.SemiBold
                    // The label's colour is onPrimary from the current scheme, so it contrasts
                    // with a primary-coloured background supplied by the caller.
                    TextKt.Text__4IGK_g(
                        label, null,
                        (composerImpl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onPrimary, 0L, weight,
                        null, 0L, null, 0L, 0, false, 0, 0, titleSmall, composer, 196608, 0, 65498
                    )
                    // Closes the box node after its single Text child.
                    composerImpl.end(true)
                }
                Unit
            }
            else -> {
                // Reached for every classId not listed above, including 29 and higher and any
                // negative id.
                val composer = first as Composer
                if (((second as Int) and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val close = Icons.Filled.Close
                    // Same close icon as case 2 but labelled with the translated remove text and
                    // sized at 18 dp.
                    val label = I18nKt.tr("Remove", composer, 6)
                    val local = ColorSchemeKt.LocalColorScheme
                    val onSurfaceVariant = ((composer as ComposerImpl).consume(local) as ColorScheme).onSurfaceVariant
                    IconKt.Icon_ww6aTOc(
                        close,
                        label,
                        SizeKt.size_3ABfNKs(companion, 18.0f),
                        onSurfaceVariant,
                        composer,
                        384,
                        0
                    )
                }
                Unit
            }
        }
    }
}
