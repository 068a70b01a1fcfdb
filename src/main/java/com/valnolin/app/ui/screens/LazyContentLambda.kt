/*
 * Packs several unrelated one-argument callbacks into one class: an id fixed at construction picks
 * the branch that invoke runs, and five untyped slots hold what that branch needs. Five branches
 * receive a lazy list or grid scope and register rows built from a captured list, with key,
 * content-type and composable item lambdas. One branch parses scanned pairing text into a
 * PairTarget and writes the outcome into captured states, one forwards a toggle to a persist
 * routine, and the fallback hands notification metadata to VideoDownloadManager. The constructor
 * used decides which slot holds which value, so each id only works with its matching constructor.
 */
package com.valnolin.app.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.`Latch$await$2$2`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavHostController
import com.fleeksoft.io.`StreamCoreExtKt$$ExternalSyntheticLambda0`
import com.valnolin.app.HikariApp
import com.valnolin.app.i18n.I18n
import com.valnolin.app.pair.PairProtocol
import com.valnolin.app.pair.PairTarget
import com.valnolin.app.ui.ArtworkExternalSyntheticLambda1
import com.valnolin.app.ui.components.ChoicePickersKtExternalSyntheticLambda3
import com.valnolin.app.ui.components.LibraryCategoriesKtCategoryManagerSheetItemsDefault1
import com.valnolin.app.work.BackgroundWorkExternalSyntheticLambda1
import com.elvarex.cloudstream3.utils.ExtractorLink
import com.elvarex.cloudstream3.utils.downloader.DownloadObjects
import com.elvarex.cloudstream3.utils.downloader.VideoDownloadManager
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * Every branch casts the untyped slots to generic types such as MutableState<Any?>, and those
 * casts are unchecked. A slot holding the wrong kind of value is not caught when the object is
 * built; it fails with ClassCastException only when invoke runs that branch.
 */
@Suppress("UNCHECKED_CAST")
class LazyContentLambda : (Any?) -> Any? {
    /**
     * Selects the branch in invoke; ids 0 to 6 have their own branches and any other id falls
     * through to the download branch.
     */
    @JvmField val classId: Int
    /**
     * The five slots carry no fixed meaning; each branch of invoke gives them their own types, so
     * the same slot can be a list, a state, a string or a function depending on the id.
     */
    @JvmField val value4: Any?
    @JvmField val value0: Any?
    @JvmField val value1: Any?
    @JvmField val value2: Any?
    @JvmField val value3: Any?

    constructor(
        state: MutableState<Any?>,
        value0: Any?,
        value1: Any?,
        state1: MutableState<Any?>,
        state2: MutableState<Any?>,
        i: Int
    ) {
        // Field order here differs from the generic constructor: the first state lands in value4, so
        // branches that read value4 as a MutableState rely on this mapping.
        this.classId = i
        this.value4 = state
        this.value0 = value0
        this.value1 = value1
        this.value2 = state1
        this.value3 = state2
    }

    /**
     * Plain positional mapping, where each argument goes to the slot with the same number;
     * branches whose layout differs from this use one of the other constructors.
     */
    constructor(value0: Any?, value1: Any?, value2: Any?, value3: Any?, value4: Any?, i: Int) {
        this.classId = i
        this.value0 = value0
        this.value1 = value1
        this.value2 = value2
        this.value3 = value3
        this.value4 = value4
    }

    constructor(
        list: List<*>,
        state: MutableState<Any?>,
        function: Function2<Any?, Any?, Any?>,
        state1: MutableState<Any?>,
        function1: Function1<Any?, Any?>
    ) {
        // Id 3 is fixed: branch 3 reads value4 and value2 as states, value1 as a two-argument
        // function and value3 as a one-argument function, matching these assignments.
        this.classId = 3
        this.value0 = list
        this.value4 = state
        this.value1 = function
        this.value2 = state1
        this.value3 = function1
    }

    constructor(
        list: List<*>,
        function: Function0<Any?>,
        function1: Function1<Any?, Any?>,
        function2: Function1<Any?, Any?>,
        note: String
    ) {
        // Id 6 is fixed: branch 6 reads value2 as the empty-list action, value3 and value4 as item
        // callbacks and value1 as the note text.
        this.classId = 6
        this.value0 = list
        this.value2 = function
        this.value3 = function1
        this.value4 = function2
        this.value1 = note
    }

    /**
     * The argument's type also depends on the id: a grid scope for 0, a list scope for 1, 2, 3 and
     * 6, a String for 4, a Boolean for 5 and notification metadata otherwise. Every branch but the
     * last returns Unit.
     */
    override fun invoke(arg: Any?): Any? {
        when (this.classId) {
            0 -> {
                // The only branch that fills a grid rather than a list; it passes keys and content
                // types so Compose can keep each cell's state when the list changes order.
                val scope = arg as LazyGridScope
                val keyLambda = IptvScreenKtExternalSyntheticLambda21(0)
                val contentTypeLambda = IptvScreenKtIptvPlaylistScreenItemsDefault1.INSTANCE
                val list = this.value0 as List<*>
                val size = list.size
                val key = ExtensionsScreenKtRepoGroupItemsDefault2(list, 25, keyLambda)
                val contentType = ExtensionsScreenKtRepoGroupItemsDefault2(list, 26, contentTypeLambda)
                val state = this.value4 as MutableState<Any?>
                val text1 = this.value1 as String
                val text2 = this.value2 as String
                val controller = this.value3 as NavHostController
                val itemContent = IptvScreenKtIptvPlaylistScreenItemsDefault5(list, text1, text2, controller, state, 0)
                scope.items(
                    count = size,
                    key = key as (Int) -> Any,
                    contentType = contentType as (Int) -> Any?,
                    itemContent = composableLambdaInstance(699646206, true, itemContent) as (@Composable LazyGridItemScope.(Int) -> Unit)
                )
                return Unit
            }
            1 -> {
                val content = arg as LazyListScope
                // Needs an ArrayList here, not just any List, or the cast fails.
                val list = this.value0 as ArrayList<*>
                val size = list.size
                val key = `StreamCoreExtKt$$ExternalSyntheticLambda0`(list, 1)
                val requester = this.value3 as FocusRequester
                val function = this.value4 as Function1<Any?, Any?>
                val set = this.value1 as Set<*>
                val set1 = this.value2 as Set<*>
                val itemContent = ChoicePickersKtExternalSyntheticLambda3(list, set, set1, requester, function)
                content.items(
                    count = size,
                    key = key as (Int) -> Any,
                    itemContent = composableLambdaInstance(1124497999, true, itemContent) as (@Composable LazyItemScope.(Int) -> Unit)
                )
                return Unit
            }
            2 -> {
                val content = arg as LazyListScope
                val list = this.value0 as List<*>
                val size = list.size
                val function = this.value3 as Function0<Any?>
                val function1 = this.value4 as Function1<Any?, Any?>
                val text = this.value1 as String
                val requester = this.value2 as FocusRequester
                val itemContent = ChoicePickersKtExternalSyntheticLambda3(list, text, requester, function, function1, 0)
                // No key is given, so Compose falls back to item positions and per-row state
                // follows the index rather than the item.
                content.items(
                    count = size,
                    itemContent = composableLambdaInstance(1333381739, true, itemContent) as (@Composable LazyItemScope.(Int) -> Unit)
                )
                return Unit
            }
            3 -> {
                // Reads value4 and value2 as states and value1 and value3 as functions, as laid
                // out by the list-and-functions constructor.
                val content = arg as LazyListScope
                val keyLambda = ArtworkExternalSyntheticLambda1(20)
                val contentTypeLambda = LibraryCategoriesKtCategoryManagerSheetItemsDefault1.INSTANCE
                val list = this.value0 as List<*>
                val size = list.size
                val key = `Latch$await$2$2`(27, keyLambda, list)
                val contentType = `Latch$await$2$2`(28, contentTypeLambda, list)
                val state = this.value2 as MutableState<Any?>
                val function = this.value3 as Function1<Any?, Any?>
                val state1 = this.value4 as MutableState<Any?>
                val function1 = this.value1 as Function2<Any?, Any?, Any?>
                val itemContent = IptvScreenKtIptvPlaylistScreenItemsDefault5(list, state1, function1, state, function, 1)
                content.items(
                    count = size,
                    key = key as (Int) -> Any,
                    contentType = contentType as (Int) -> Any?,
                    itemContent = composableLambdaInstance(-632812321, true, itemContent) as (@Composable LazyItemScope.(Int) -> Unit)
                )
                return Unit
            }
            4 -> {
                val text = arg as String
                (this.value4 as MutableState<Any?>).value = false
                val trimmed = text.trim()
                val target: PairTarget? = run parse@{
                    // Blank or whitespace-only input yields null, which leads to the error message
                    // below.
                    if (trimmed.isBlank()) {
                        return@parse null
                    }
                    // The lower-cased copy with Locale.US is used only for the prefix tests, so
                    // the result does not depend on the device locale; all parsing below works on
                    // the original-case trimmed text.
                    val lowerCase = trimmed.lowercase(Locale.US)
                    // Pairing link or bare query: c = code, h = host, p = port, n = name
                    if (lowerCase.startsWith("hikari") || lowerCase.startsWith("h=") || lowerCase.startsWith("?h=")) {
                        // With no '?' the whole string is parsed as the query, so a bare
                        // "h=...&c=..." is handled the same way as a full link.
                        val query = PairProtocol.parseQuery(trimmed.substringAfter('?', trimmed))
                        val code = PairProtocol.normalizeCode(query["c"] ?: "")
                        // A missing or blank code does not end parsing here; the text falls
                        // through to the later formats instead.
                        if (!code.isBlank()) {
                            val hostValue = query["h"]?.trim() ?: ""
                            // A host that fails the plausibility check is stored as an empty
                            // string rather than rejecting the link.
                            val host = (if (PairProtocol.isPlausibleHost(hostValue)) hostValue else null) ?: ""
                            // A missing or non-numeric p falls back to port 8787.
                            val port = query["p"]?.trim()?.toIntOrNull() ?: 8787
                            val name = query["n"] ?: ""
                            return@parse PairTarget(host, port, code, name)
                        }
                    }
                    // Web address: host[:port] with the code in the t query parameter
                    if (lowerCase.startsWith("http://") || lowerCase.startsWith("https://")) {
                        val rest = trimmed.substringAfter("://")
                        val hostPort = rest.substringBefore('/').substringBefore('?')
                        val host = hostPort.substringBefore(':')
                        val port = hostPort.substringAfter(':', "").toIntOrNull() ?: 8787
                        // With no '?' the query is empty, t is missing and the code becomes blank,
                        // so the address is not accepted here.
                        val codeValue = PairProtocol.parseQuery(rest.substringAfter('?', ""))["t"]
                        val code = PairProtocol.normalizeCode(codeValue ?: "")
                        if (!host.isBlank() && !code.isBlank()) {
                            return@parse PairTarget(host, port, code, "")
                        }
                    }
                    // host[:port][:code], optionally followed by '@', a space or a tab and the code
                    var separator = -1
                    var i = 0
                    // Finds only the first '@', space or tab; for "box:9000@ABC123" the head is
                    // "box:9000" and the tail "ABC123".
                    while (i < trimmed.length) {
                        val charAt = trimmed[i]
                        if (charAt == '@' || charAt == ' ' || charAt == '\t') {
                            separator = i
                            break
                        }
                        i++
                    }
                    val head = (if (separator >= 0) trimmed.substring(0, separator) else trimmed).trim()
                    val tail = (if (separator >= 0) trimmed.substring(separator + 1) else "").trim()
                    // Only the text before the first colon is checked as a host; ports and codes
                    // after it are sorted out below.
                    if (PairProtocol.isPlausibleHost(head.substringBefore(':'))) {
                        // Empty segments are dropped, so "box::9000" splits into just "box" and
                        // "9000".
                        val parts = head.split(':').map { it.trim() }.filter { it.length > 0 }
                        val host = parts.first()
                        var portFound = false
                        var partCode = ""
                        var port = 8787
                        // Only the first numeric part becomes the port; any later part, numeric or
                        // not, replaces partCode, so the last one wins. For "box:9000:ABC123" the
                        // port is 9000 and ABC123 goes to normalizeCode.
                        for (part in parts.drop(1)) {
                            val number = part.toIntOrNull()
                            if (number != null && !portFound) {
                                port = number
                                portFound = true
                                continue
                            }
                            partCode = PairProtocol.normalizeCode(part)
                        }
                        // A non-blank tail after the separator takes priority over any code found
                        // among the colon parts.
                        val code = if (!tail.isBlank()) PairProtocol.normalizeCode(tail) else partCode
                        // The normalized code must be exactly six characters; otherwise the text
                        // still gets the last-chance parse below.
                        if (code.length == 6) {
                            return@parse PairTarget(host, port, code, "")
                        }
                    }
                    // Last resort: the whole text is read as a code alone, which gives a target
                    // with an empty host and port 0 when exactly six characters remain.
                    val code = PairProtocol.normalizeCode(trimmed)
                    if (code.length == 6) PairTarget("", 0, code, "") else null
                }
                // On failure only value0 gets the message; on success value1, value2 and value3
                // get the label, code and target, and value0 is left as it was.
                if (target == null) {
                    (this.value0 as MutableState<Any?>).value = I18n.t("That QR code was not a Hikari pairing code")
                } else {
                    (this.value1 as MutableState<Any?>).value = target.label
                    (this.value2 as MutableState<Any?>).value = target.code
                    (this.value3 as MutableState<Any?>).value = target
                }
                return Unit
            }
            5 -> {
                val enabled = arg as Boolean
                // Reads the current text from value4, so persisting uses whatever is in the field at
                // toggle time.
                val value = (this.value4 as MutableState<Any?>).value as String
                // The current text, app, scope, two states and the new toggle value are all handed
                // to WebViewUserAgentCardPersist; this branch does no persisting itself.
                val app = this.value0 as HikariApp
                WebViewUserAgentCardPersist(
                    this.value2 as MutableState<Any?>,
                    this.value3 as MutableState<Any?>,
                    app,
                    value,
                    this.value1 as CoroutineScope,
                    enabled
                )
                return Unit
            }
            6 -> {
                val content = arg as LazyListScope
                val list = this.value0 as List<*>
                // An empty list gets a single placeholder row tied to the action in value2 instead
                // of no rows at all.
                if (list.isEmpty()) {
                    val function = this.value2 as Function0<Any?>
                    val emptyContent = HomeScreenKtExternalSyntheticLambda4(function, 11)
                    content.item(
                        key = "telegram-empty",
                        content = composableLambdaInstance(59932191, true, emptyContent) as (@Composable LazyItemScope.() -> Unit)
                    )
                } else {
                    val keyLambda = BackgroundWorkExternalSyntheticLambda1(11)
                    val contentTypeLambda = TelegramScreenKtTelegramAddedChannelsItemsDefault1.INSTANCE
                    val size = list.size
                    val key = SearchScreenKtSearchScreenItemsDefault2(list, 5, keyLambda)
                    val contentType = SearchScreenKtSearchScreenItemsDefault2(list, 6, contentTypeLambda)
                    val function = this.value3 as Function1<Any?, Any?>
                    val function1 = this.value4 as Function1<Any?, Any?>
                    val itemContent = MangaScreenKtEngineChipsItemsDefault4(list, function, function1, 15, false)
                    content.items(
                        count = size,
                        key = key as (Int) -> Any,
                        contentType = contentType as (Int) -> Any?,
                        itemContent = composableLambdaInstance(-632812321, true, itemContent) as (@Composable LazyItemScope.(Int) -> Unit)
                    )
                }
                // The note row is added after both the empty and non-empty cases, so it is always
                // the last row. Its fixed key is used once per scope, so it cannot clash with the
                // placeholder key.
                val note = this.value1 as String
                val noteContent = HomeScreenKtExternalSyntheticLambda40(note, 15)
                content.item(
                    key = "telegram-note",
                    content = composableLambdaInstance(1657615812, true, noteContent) as (@Composable LazyItemScope.() -> Unit)
                )
                return Unit
            }
            else -> {
                // Any id other than 0 to 6 lands here, and this is the only branch whose result is
                // not Unit: it returns whatever the download manager call returns.
                val metadata = arg as DownloadObjects.CreateNotificationMetadata
                val link = this.value2 as ExtractorLink
                val episodeMetadata = this.value3 as DownloadObjects.DownloadEpisodeMetadata
                return VideoDownloadManager.`$r8$lambda$_5ZYgxzJ2XPMRzJjZTrrMLf5qkI`(
                    this.value0 as Context,
                    this.value1 as String,
                    link,
                    episodeMetadata,
                    this.value4 as Function2<Any?, Any?, Any?>,
                    metadata
                )
            }
        }
    }
}
