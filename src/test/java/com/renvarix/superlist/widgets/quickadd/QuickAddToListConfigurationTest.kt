/*
 * Drives the quick-add configuration screen through the Compose test rule. Each test first writes
 * host data holding two lists, then binds a widget id and launches the activity with it.
 * Afterwards it checks what the screen saved in QuickAddWidgetPrefs, the result the activity
 * returned, and what the launcher finally shows for that widget.
 */
package com.renvarix.superlist.widgets.quickadd

import android.app.Activity
import android.appwidget.AppWidgetManager
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quickadd.QuickAddToListWidgetReceiver
import quickadd.QuickAddWidgetPrefs
import testing.Launcher

@RunWith(RobolectricTestRunner::class)
class QuickAddToListConfigurationTest {
    /**
     * The empty rule leaves starting the activity to ActivityScenario, so the tests can pass their
     * own intent extras.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun launch(id: Int?): ActivityScenario<QuickAddToListConfiguration> {
        // Written before launch, so the screen reads the signed-in state and both lists when it
        // starts.
        Launcher.hostData(
            authState = "AuthenticationStateAuthenticated",
            allLists = """[{"id":"l1","name":"Groceries","emoji":"🛒"},{"id":"l2","name":"Trip","emoji":"🧳"}]""",
        )
        return Launcher.configure(QuickAddToListConfiguration::class.java, id)
    }

    @Test
    fun savesPickedListAndSwitchAndUpdatesWidget() {
        val id = Launcher.bind(QuickAddToListWidgetReceiver::class.java)
        val scenario = launch(id)
        // With nothing stored, the list row reads Inbox; tapping it shows the lists, with the
        // Groceries emoji among them.
        compose.onNodeWithText("Inbox").performClick()
        compose.onNodeWithText("🛒").assertExists()
        compose.onNodeWithText("Trip").performClick()
        // The screen's only toggleable node is the plus-button switch; one click stores it as
        // disabled, as checked below.
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("Save with plus button").performClick()

        val prefs = QuickAddWidgetPrefs(Launcher.context, id)
        assertEquals("l2", prefs.getListId())
        assertFalse(prefs.isPlusButtonEnabled())
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        assertEquals(id, scenario.result.resultData.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        // The widget is updated off the main thread, so the test waits until the launcher shows
        // just the picked list's name.
        Launcher.awaitUntil { Launcher.shown(id)?.let(Launcher::texts) == listOf("Trip") }
        // With the plus button off, only one tap target is left on the widget.
        assertEquals(1, Launcher.clickables(Launcher.shown(id)!!).size)
    }

    @Test
    fun startsAtStoredListAndSwitch() {
        val id = Launcher.bind(QuickAddToListWidgetReceiver::class.java)
        // Stored before launch, so the screen must open on this state rather than on the defaults.
        QuickAddWidgetPrefs(Launcher.context, id).apply { setListId("l1"); setPlusButtonEnabled(false) }
        launch(id)
        compose.onNodeWithText("Groceries").assertExists()
        compose.onNode(isToggleable()).assertIsOff()
        compose.onNodeWithText("Save").assertExists()
    }

    @Test
    fun missingWidgetIdFinishesCancelled() {
        // Without EXTRA_APPWIDGET_ID the activity finishes at once with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, launch(null).result.resultCode)
    }
}
