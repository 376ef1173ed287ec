/*
 * Writes signed-in host data with two lists, one of them without an emoji. Each receiver then gets
 * a fresh id from Launcher.bind and is rendered through Launcher.render. Render composes directly
 * rather than through the update broadcast, so the printout waits on no background work.
 */
package example

import androidx.glance.appwidget.GlanceAppWidgetReceiver
import app.tasklist.widget.TaskListWidgetReceiver
import app.widget.quickcreate.QuickCreateWidgetReceiver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quickadd.QuickAddToListWidgetReceiver
import testing.Launcher

/**
 * The README's start command: does the launcher's part for each widget and prints what it shows
 * and where each tap leads. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherExample {
    @Test
    fun run() {
        Launcher.hostData(
            authState = "AuthenticationStateAuthenticated",
            allLists = """[{"id":"groceries","name":"Groceries","emoji":"🛒"},{"id":"today","name":"Today"}]""",
        )
        // Render needs receiver instances, while bind takes only their classes.
        for (receiver in listOf<GlanceAppWidgetReceiver>(TaskListWidgetReceiver(), QuickCreateWidgetReceiver(), QuickAddToListWidgetReceiver())) {
            val id = Launcher.bind(receiver.javaClass)
            val view = Launcher.render(receiver, id)
            println("${receiver.glanceAppWidget.javaClass.simpleName} (widget $id) shows: ${Launcher.texts(view)}")
            // Each clickable is tapped in turn, and the data string of the intent it started is
            // printed.
            for (target in Launcher.clickables(view)) println("  tap -> ${Launcher.tap(target).dataString}")
        }
    }
}
