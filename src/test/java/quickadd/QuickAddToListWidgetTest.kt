/*
 * Tests the quick-add widget under Robolectric. It covers rendering, text colour over the
 * background image, tap routes, fallback to the default list, the signed-out prompt and clearing
 * prefs on delete. placeWidget writes two lists, binds an id and stores the second list. Each test
 * then either renders synchronously with Launcher.render, or broadcasts an update and polls what
 * the launcher shows.
 */
package quickadd

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renvarix.superlist.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Launcher
import java.io.File

@RunWith(RobolectricTestRunner::class)
class QuickAddToListWidgetTest {
    /**
     * %s takes the createNewTask value: format("true") gives
     * "…l2?createNewTask=true&homeWidget=true&kind=QuickAddToListWidget".
     */
    private val route = "superlist://app/lists/l2?createNewTask=%s&homeWidget=true&kind=QuickAddToListWidget"

    /**
     * The colour of the first TextView met depth-first, or null if the tree has none.
     */
    private fun textColour(view: View): Int? = when (view) {
        is TextView -> view.currentTextColor
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textColour(view.getChildAt(it)) }
        else -> null
    }

    private fun placeWidget(authState: String?, imageUrl: String? = null): Int {
        val image = imageUrl?.let { ""","imageUrl":"$it"""" } ?: ""
        Launcher.hostData(authState = authState, allLists = """[{"id":"l1","name":"Groceries"},{"id":"l2","name":"Trip"$image}]""")
        val id = Launcher.bind(QuickAddToListWidgetReceiver::class.java)
        QuickAddWidgetPrefs(Launcher.context, id).setListId("l2")
        return id
    }

    @Test
    fun signedInShowsListOverDefaultBackgroundAndTapsOpenIt() {
        val id = placeWidget("AuthenticationStateAuthenticated")
        // The update is a broadcast handled through WorkManager, so what is shown must be polled.
        Launcher.update(QuickAddToListWidgetReceiver::class.java, id)
        // The bundled default background is dark, so once Coil has loaded it the text turns white.
        Launcher.awaitUntil { Launcher.shown(id)?.let(::textColour) == Color.WHITE }
        val view = Launcher.shown(id)!!
        assertEquals(listOf("Trip"), Launcher.texts(view))
        // Two targets, outermost first: the list itself (createNewTask=false), then the plus
        // button (true).
        assertEquals(listOf("false", "true").map { route.format(it) }, Launcher.clickables(view).map { Launcher.tap(it).dataString })
    }

    @Test
    fun lightListImageKeepsDarkText() {
        val file = File(Launcher.context.cacheDir, "light.png")
        // Writes a uniform 32×32 PNG of one opaque colour into the cache dir for the list's image
        // url.
        file.outputStream().use { Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFFF4F0E0.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val id = placeWidget(null, "file://${file.path}")
        Launcher.update(QuickAddToListWidgetReceiver::class.java, id)
        // Once the list's image has replaced the placeholder, the text keeps the light-image scheme.
        Launcher.awaitUntil { Launcher.shown(id)?.let { R.drawable.image_placeholder !in Launcher.images(it) } == true }
        // A fixed colour that the test expects for text over this image.
        assertEquals(0xFF101018.toInt(), textColour(Launcher.shown(id)!!))
    }

    @Test
    fun plusButtonHiddenWhenDisabled() {
        val id = placeWidget("AuthenticationStateUnknown")
        QuickAddWidgetPrefs(Launcher.context, id).setPlusButtonEnabled(false)
        // Rendered directly, so the disabled plus button is read back with no wait.
        val view = Launcher.render(QuickAddToListWidgetReceiver(), id)
        // With the plus button off, only the list target remains.
        assertEquals(listOf(route.format("false")), Launcher.clickables(view).map { Launcher.tap(it).dataString })
    }

    @Test
    fun unknownListShowsDefaultList() {
        val id = placeWidget("AuthenticationStateAuthenticated")
        QuickAddWidgetPrefs(Launcher.context, id).setListId("gone")
        // An id that matches no list falls back to the default list's name.
        assertEquals(listOf("Inbox"), Launcher.texts(Launcher.render(QuickAddToListWidgetReceiver(), id)))
    }

    @Test
    fun signedOutShowsSignInPromptThatOpensTheApp() {
        val id = placeWidget("AuthenticationStateUnauthenticated")
        val view = Launcher.render(QuickAddToListWidgetReceiver(), id)
        assertEquals(listOf("Sign in to add tasks to your lists"), Launcher.texts(view))
        val app = "superlist://app/?homeWidget=true&kind=QuickAddToListWidget"
        // Both targets open the app's root route, with no list and no createNewTask.
        assertEquals(listOf(app, app), Launcher.clickables(view).map { Launcher.tap(it).dataString })
    }

    @Test
    fun deletingClearsItsPrefs() {
        val id = placeWidget("AuthenticationStateAuthenticated")
        // Deletion reaches the receiver as a broadcast; the prefs are cleared later, hence the
        // polling.
        Launcher.delete(QuickAddToListWidgetReceiver::class.java, id)
        Launcher.awaitUntil { !QuickAddWidgetPrefs(Launcher.context, id).hasSavedState() }
    }
}
