/*
 * Drives the configuration activity under Robolectric, with host data seeded through Launcher.
 * Saving a picked list stores it, returns RESULT_OK with the widget id and redraws the widget. A
 * stored list preselects its spinner row, and a launch without an id finishes cancelled.
 */
package app.tasklist.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.Button
import android.widget.Spinner
import com.renvarix.superlist.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.Launcher

@RunWith(RobolectricTestRunner::class)
class TaskListWidgetConfigurationTest {
    /**
     * A null id leaves the extra out entirely, which the activity reads as INVALID_APPWIDGET_ID.
     */
    private fun launch(id: Int?) = Robolectric.buildActivity(
        TaskListWidgetConfiguration::class.java,
        Intent(Launcher.context, TaskListWidgetConfiguration::class.java)
            .apply { id?.let { putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, it) } },
    ).setup().get()

    @Test
    fun savesPickedListAndUpdatesWidget() {
        Launcher.hostData(allLists = """[{"id":"l1","name":"Groceries"},{"id":"l2","name":"Work"}]""")
        val id = Launcher.bind(TaskListWidgetReceiver::class.java)
        val activity = launch(id)
        val spinner = activity.requireViewById<Spinner>(R.id.list_spinner)
        // A new widget's stored id is neither l1 nor l2, so indexOfFirst gives -1 and the spinner
        // falls back to row 0, Groceries.
        assertEquals("Groceries", (spinner.selectedView as android.widget.TextView).text)

        spinner.setSelection(1)
        // Idling the main looper delivers the selection to the listener before Save reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        activity.requireViewById<Button>(R.id.save_button).performClick()

        assertEquals("l2", WidgetPreferences(Launcher.context, id).getListId())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(id, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        assertTrue(activity.isFinishing)
        // The widget redraw runs on a background coroutine, so the test polls until the widget
        // shows Work.
        Launcher.awaitUntil { Launcher.shown(id)?.let(Launcher::texts) == listOf("Work") }
    }

    @Test
    fun startsAtStoredList() {
        Launcher.hostData(allLists = """[{"id":"l1","name":"Groceries"},{"id":"l2","name":"Work"}]""")
        val id = Launcher.bind(TaskListWidgetReceiver::class.java)
        WidgetPreferences(Launcher.context, id).setListId("l2")
        // l2 is the second entry, so the spinner starts at position 1.
        assertEquals(1, launch(id).requireViewById<Spinner>(R.id.list_spinner).selectedItemPosition)
    }

    @Test
    fun missingWidgetIdFinishesCancelled() {
        val activity = launch(null)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
