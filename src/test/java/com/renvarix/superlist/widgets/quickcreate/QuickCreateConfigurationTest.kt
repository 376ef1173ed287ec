/*
 * Drives the quick-create configuration screen. Each test binds a widget id, launches the screen
 * with it and picks a theme through the Compose tree. It then checks the theme stored in
 * QuickCreateWidgetPrefs, the activity's result and the colour the launcher shows. A final test
 * covers a launch that has no widget id.
 */
package com.renvarix.superlist.widgets.quickcreate

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.theme.AppTheme
import app.widget.quickcreate.QuickCreateWidgetPrefs
import app.widget.quickcreate.QuickCreateWidgetReceiver
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Launcher

@RunWith(RobolectricTestRunner::class)
class QuickCreateConfigurationTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Unlike the quick-add tests, no host data is written before launch.
     */
    private fun launch(id: Int?) = Launcher.configure(QuickCreateConfiguration::class.java, id)

    @Test
    fun savesPickedThemeAndUpdatesWidget() {
        val id = Launcher.bind(QuickCreateWidgetReceiver::class.java)
        val scenario = launch(id)
        // Light is the theme shown when none is stored; tapping it lists the choices, Blackout
        // among them.
        compose.onNodeWithText("Light").performClick()
        compose.onNodeWithText("Blackout").assertExists()
        compose.onNodeWithText("Dark").performClick()
        compose.onNodeWithText("Add widget").performClick()

        assertEquals(AppTheme.DARK, QuickCreateWidgetPrefs(Launcher.context, id).loadTheme())
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        assertEquals(id, scenario.result.resultData.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        // The update runs off the main thread; the test waits until the widget's first child has
        // the ColorDrawable background colour it expects for the dark theme.
        Launcher.awaitUntil {
            ((Launcher.shown(id) as? ViewGroup)?.getChildAt(0)?.background as? ColorDrawable)?.color == 0xFF232233.toInt()
        }
    }

    @Test
    fun buttonSaysSaveChangesOnceAThemeIsStored() {
        val id = Launcher.bind(QuickCreateWidgetReceiver::class.java)
        // With a theme already stored, the confirm button reads "Save changes" instead of "Add
        // widget".
        QuickCreateWidgetPrefs(Launcher.context, id).saveTheme(AppTheme.BLACKOUT)
        launch(id)
        compose.onNodeWithText("Blackout").assertExists()
        compose.onNodeWithText("Save changes").assertExists()
    }

    @Test
    fun missingWidgetIdFinishesCancelled() {
        assertEquals(Activity.RESULT_CANCELED, launch(null).result.resultCode)
    }
}
