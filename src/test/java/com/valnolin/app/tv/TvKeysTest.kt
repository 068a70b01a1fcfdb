package com.valnolin.app.tv

import android.view.KeyEvent.ACTION_DOWN
import android.view.KeyEvent.ACTION_UP
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import android.view.KeyEvent.KEYCODE_ENTER
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextField
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.valnolin.app.data.CatalogSource
import com.valnolin.app.data.Collection
import com.valnolin.app.data.CollectionFolder
import com.valnolin.app.data.ProviderConfig
import com.valnolin.app.data.ProviderType
import com.valnolin.app.providers.IptvProvider
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TvKeysTest {
    @get:Rule val rule = createComposeRule()

    /**
     * Typed Any because the same actions also receive non-key arguments below.
     */
    private fun key(code: Int, action: Int = ACTION_DOWN): Any = KeyEvent(android.view.KeyEvent(action, code))

    @Test
    fun leftAndRightAdjustByOneAndOtherKeysPass() {
        val got = mutableListOf<Any?>()
        // Id 0 reports -1 for left and 1 for right, on key down only. Up, and any key release, are
        // not consumed.
        val adjust = TvAdjustAction({ got += it }, 0)
        assertEquals(listOf(true, true, false, false),
            listOf(key(KEYCODE_DPAD_LEFT), key(KEYCODE_DPAD_RIGHT), key(KEYCODE_DPAD_UP), key(KEYCODE_DPAD_LEFT, ACTION_UP)).map { adjust(it) })
        assertEquals(listOf<Any?>(-1, 1), got)

        val provider = IptvProvider(ProviderConfig("iptv|1", "One", ProviderType.IPTV, "/one.m3u"))
        @Suppress("UNCHECKED_CAST")
        (TvAdjustAction({ got += it }, 1)(provider) as () -> Unit)()
        TvAdjustAction({ got += it }, 3)(provider)
        // -1 and 1 from the keys, then the provider from id 1, then its id "iptv|1" from id 3.
        assertEquals(listOf(-1, 1, provider, "iptv|1"), got)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun aShortPressClicksAndAHeldOneFiresTheHoldInstead() = runTest {
        val events = mutableListOf<String>()
        val state = HoldState()
        val press = TvPressAction({ events += "hold" }, { events += "click" }, state, this, 0)
        press(key(KEYCODE_DPAD_CENTER))
        // A 300 ms hold, then release, counts as a click.
        advanceTimeBy(300)
        press(key(KEYCODE_DPAD_CENTER, ACTION_UP))
        assertEquals(listOf("click"), events)
        assertEquals(true, press(key(KEYCODE_ENTER)))
        // After 501 ms with no release the hold fires, so the threshold lies between 300 and 501
        // ms. runCurrent runs the task due at that moment.
        advanceTimeBy(501)
        runCurrent()
        assertEquals(listOf("click", "hold"), events)
        // A release after the hold has fired adds no click.
        press(key(KEYCODE_ENTER, ACTION_UP))
        assertEquals(listOf("click", "hold"), events)
        assertEquals(false, press(key(KEYCODE_DPAD_LEFT)))
    }

    @Test
    fun aTextFieldLeavesSidewaysOnlyWhenEmpty() {
        val moves = mutableListOf<FocusDirection>()
        val focus = object : FocusManager {
            override fun clearFocus(force: Boolean) {}
            override fun moveFocus(focusDirection: FocusDirection): Boolean { moves += focusDirection; return true }
        }
        val codes = listOf(KEYCODE_DPAD_UP, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_RIGHT)
        // With text, up and down leave the field, while left and right are not consumed and stay
        // with the caret.
        assertEquals(listOf(true, true, false, false), codes.map { TvTextFieldKeysAction(0, focus, "abc")(key(it)) })
        // An empty field hands all four directions to focus movement.
        assertEquals(listOf(true, true, true, true), codes.map { TvTextFieldKeysAction(0, focus, "")(key(it)) })
        // Up and Down from the first field, then all four from the empty one.
        assertEquals(listOf(FocusDirection.Up, FocusDirection.Down, FocusDirection.Up, FocusDirection.Down, FocusDirection.Left, FocusDirection.Right), moves)
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun downMovesFocusOutOfAFieldWithText() {
        val text = mutableStateOf("abc")
        rule.setContent {
            Column {
                // The current text is passed in so the key handler sees what the field holds.
                TextField(text.value, { text.value = it }, tvTextFieldKeys(Modifier.testTag("first"), text.value))
                TextField("", {}, Modifier.testTag("second"))
            }
        }
        // The click focuses the first field so the key goes to it.
        rule.onNodeWithTag("first").performClick()
        rule.onNodeWithTag("first").performKeyInput { pressKey(Key.DirectionDown) }
        rule.onNodeWithTag("second").assertIsFocused()
    }

    @Test
    fun aFolderOpensItsCollectionView() {
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            NavHost(nav, "start") {
                composable("start") {}
                composable("collection/{collectionId}/{folderId}") {}
            }
        }
        // Id 1 opens collection/{collectionId}/{folderId}. It runs on the UI thread because
        // NavController must be used there. The space in "c 1" checks that the argument comes back
        // unchanged.
        rule.runOnUiThread { TvTextFieldKeysAction(1, nav, Collection("c 1", emptyList()))(CollectionFolder("f2")) }
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals(listOf("c 1", "f2"), listOf(args.getString("collectionId"), args.getString("folderId")))
    }

    @Test
    fun aSourcesCentreIsKeptByKey() {
        val centres = HashMap<String, Float>()
        rule.setContent {
            Box(Modifier.padding(top = 100.dp).size(40.dp).onGloballyPositioned {
                // Id 2 stores the box's vertical centre under the source's key: 100 dp padding
                // plus half of 40 dp gives 120 dp.
                TvTextFieldKeysAction(2, centres, CatalogSource("news"))(it)
            })
        }
        // Waits so layout, and with it the positioning callback, has run.
        rule.waitForIdle()
        assertEquals(with(rule.density) { 120.dp.toPx() }, centres["news"])
    }

    @Test
    fun aToggleFlipsOnSelectLeftAndRightUnlessDisabled() {
        val values = mutableListOf<Boolean>()
        // Centre, left and right each emit the flipped value true; up passes.
        val toggle = TvToggleAction(true, false) { values += it }
        assertEquals(listOf(true, true, true, false),
            listOf(KEYCODE_DPAD_CENTER, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_UP).map { toggle(key(it)) })
        assertEquals(listOf(true, true, true), values)
        // With the first flag false, nothing is emitted and the key is not consumed.
        assertEquals(false, TvToggleAction(false, false) { values += it }(key(KEYCODE_DPAD_CENTER)))
        assertEquals(3, values.size)
    }
}
