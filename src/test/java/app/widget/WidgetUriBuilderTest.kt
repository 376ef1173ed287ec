/*
 * Pins the deep links the widgets build. Every link ends with homeWidget=true and the widget kind,
 * quick-create links add the lowercased mode, and list links choose their path from the list id.
 */
package app.widget

import app.lists.DefaultListSource
import app.lists.ListModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WidgetUriBuilderTest {
    @Test
    fun routesCarryHomeWidgetAndKind() {
        assertEquals("superlist://app/?homeWidget=true&kind=K", WidgetUriBuilder.appRoute("K").toString())
        assertEquals(
            "superlist://app/quick-create?mode=talk&homeWidget=true&kind=K",
            WidgetUriBuilder.quickCreateRoute(WidgetMode.TALK, "K").toString(),
        )
    }

    @Test
    fun defaultListsGetFixedPathsOthersTheirId() {
        fun path(list: ListModel) = WidgetUriBuilder.forListModel(list, true, "K").toString()
        assertEquals("superlist://app/inbox?createNewTask=true&homeWidget=true&kind=K", path(DefaultListSource.inbox()))
        assertEquals("superlist://app/today?createNewTask=true&homeWidget=true&kind=K", path(DefaultListSource.today()))
        // Any other id goes under lists/, so l7 becomes lists/l7.
        assertEquals("superlist://app/lists/l7?createNewTask=true&homeWidget=true&kind=K", path(ListModel("l7", "Trip")))
        // Host lists with ids inbox and today match the built-ins in every field and must get the
        // same fixed paths.
        val (hostInbox, hostToday) = DefaultListSource.parseLists("""[{"id":"inbox","name":"Inbox"},{"id":"today","name":"Today"}]""")
        assertEquals("superlist://app/inbox?createNewTask=true&homeWidget=true&kind=K", path(hostInbox))
        assertEquals("superlist://app/today?createNewTask=true&homeWidget=true&kind=K", path(hostToday))
    }
}
