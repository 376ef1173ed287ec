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
        val intent = Launcher.tap(Launcher.clickables(view).first())
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        assertEquals("superlist://app/lists/l2?createNewTask=false&homeWidget=true&kind=TaskListWidget", intent.dataString)
    }
}
