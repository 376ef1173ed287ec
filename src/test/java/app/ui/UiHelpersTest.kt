/*
 * Exercises small UI helpers under Robolectric: finding the activity behind wrapped contexts,
 * reading display cutout insets, reading the display's real size, and telling whether an activity
 * is in multi-window mode.
 */
package app.ui

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Point
import android.graphics.Rect
import android.view.DisplayCutout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UiHelpersTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun uiContextIsFoundThroughWrappers() {
        // Two wrapper layers still resolve to the activity itself.
        assertSame(activity, UiContextResolver.findUiContext(ContextWrapper(ContextWrapper(activity))))
        // An application context has no activity behind it, so the lookup must throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) {
            UiContextResolver.findUiContext(ApplicationProvider.getApplicationContext())
        }
    }

    @Test
    fun displayCutoutSizeAndMultiWindowAreRead() {
        // Rect(1, 2, 3, 4) gives left 1, top 2, right 3 and bottom 4, so each inset must be read
        // from its own side.
        val cutout = DisplayCutout(Rect(1, 2, 3, 4), emptyList())
        assertEquals(listOf(1, 2, 3, 4), listOf(
            DisplayCutoutHelper.leftInset(cutout), DisplayCutoutHelper.topInset(cutout),
            DisplayCutoutHelper.rightInset(cutout), DisplayCutoutHelper.bottomInset(cutout),
        ))

        val size = Point()
        DisplayHelper.readRealSize(activity.windowManager.defaultDisplay, size)
        val metrics = activity.resources.displayMetrics
        // Under Robolectric, the real size equals the display metrics' width and height.
        assertEquals(Point(metrics.widthPixels, metrics.heightPixels), size)

        assertFalse(MultiWindowHelper.isInMultiWindow(activity))
        shadowOf(activity).setInMultiWindowMode(true)
        assertTrue(MultiWindowHelper.isInMultiWindow(activity))
    }
}
