/*
 * Renders task list widgets through Launcher and checks what they show and launch. A configured
 * widget shows its list's name and links to it. An unset or vanished list id shows the Inbox.
 * Deleting one widget resets only its own stored list id.
 */
package app.tasklist.widget

import com.renvarix.superlist.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Launcher

@RunWith(RobolectricTestRunner::class)
class TaskListWidgetTest {
    private val lists = """[{"id":"l1","name":"Groceries"},{"id":"l2","name":"Work"}]"""

    @Test
    fun showsConfiguredListAndTapOpensIt() {
        Launcher.hostData(authState = "AuthenticationStateAuthenticated", allLists = lists)
        val id = Launcher.bind(TaskListWidgetReceiver::class.java)
        WidgetPreferences(Launcher.context, id).setListId("l2")

        val view = Launcher.render(TaskListWidgetReceiver(), id)
        assertEquals(listOf("Work"), Launcher.texts(view))
        val intent = Launcher.tap(Launcher.clickables(view).single())
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        assertEquals("es.antonborri.home_widget.action.LAUNCH", intent.action)
        // The tap opens the main activity through the home_widget launch action, with the list
        // under lists/l2 and the widget kind in the query.
        assertEquals("superlist://app/lists/l2?createNewTask=false&homeWidget=true&kind=TaskListWidget", intent.dataString)
    }

    @Test
    fun unknownOrMissingListShowsDefaultList() {
        Launcher.hostData(allLists = lists)
        val unset = Launcher.bind(TaskListWidgetReceiver::class.java)
        val unknown = Launcher.bind(TaskListWidgetReceiver::class.java)
        WidgetPreferences(Launcher.context, unknown).setListId("gone")

        // An id never set and an id ("gone") missing from allLists both fall back to Inbox, whose
        // link uses the fixed inbox path rather than lists/inbox.
        for (id in listOf(unset, unknown)) {
            val view = Launcher.render(TaskListWidgetReceiver(), id)
            assertEquals(listOf("Inbox"), Launcher.texts(view))
            assertEquals(
                "superlist://app/inbox?createNewTask=false&homeWidget=true&kind=TaskListWidget",
                Launcher.tap(Launcher.clickables(view).single()).dataString,
            )
        }
    }

    @Test
    fun deletingClearsOnlyItsOwnKeys() {
        val deleted = Launcher.bind(TaskListWidgetReceiver::class.java)
        val kept = Launcher.bind(TaskListWidgetReceiver::class.java)
        WidgetPreferences(Launcher.context, deleted).setListId("l1")
        WidgetPreferences(Launcher.context, kept).setListId("l2")

        Launcher.delete(TaskListWidgetReceiver::class.java, deleted)
        // Cleanup can finish after delete returns, so the test waits until the deleted widget's id
        // reads back as the default inbox.
        Launcher.awaitUntil { WidgetPreferences(Launcher.context, deleted).getListId() == "inbox" }
        assertEquals("l2", WidgetPreferences(Launcher.context, kept).getListId())
    }
}
