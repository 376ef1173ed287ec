/*
 * Renders the quick create widget at chosen sizes and themes and reads its views back. It checks
 * the three buttons' links, the tile colour and talk icon for each saved theme, icon sizes either
 * side of the compact width, and the top row height in wide layouts. It also checks theme cleanup
 * on delete and that the system-preference theme has no widget colours.
 */
package app.widget.quickcreate

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.renvarix.superlist.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Launcher

@RunWith(RobolectricTestRunner::class)
class QuickCreateWidgetTest {
    /**
     * The tile colour is read from the ColorDrawable background of the root's first child.
     */
    private fun background(view: View) = ((view as ViewGroup).getChildAt(0).background as ColorDrawable).color

    /**
     * Only these drawables count as button icons, so placeholders and backgrounds are ignored.
     */
    private val appIcons = setOf(R.drawable.task_icon, R.drawable.list_icon, R.drawable.talk_icon_light, R.drawable.talk_icon_dark)

    private fun icons(view: View) = Launcher.images(view).filter { it in appIcons }

    /** The icons' sizes in dp (Robolectric's density is 1). */
    private fun iconSizes(view: View): List<Int> = when (view) {
        is ImageView -> listOf(view.layoutParams.width).filter { view.layoutParams.width > 0 }
        is ViewGroup -> (0 until view.childCount).flatMap { iconSizes(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun threeButtonsStartQuickCreateModes() {
        val id = Launcher.bind(QuickCreateWidgetReceiver::class.java)
        val view = Launcher.render(QuickCreateWidgetReceiver(), id)
        assertEquals(
            listOf("task", "list", "talk").map { "superlist://app/quick-create?mode=$it&homeWidget=true&kind=QuickCreateWidget" },
            Launcher.clickables(view).map { Launcher.tap(it).dataString },
        )
        // With no saved theme, the tile uses the light background and the light talk icon.
        assertEquals(0xFFFAFAFC.toInt(), background(view))
        assertEquals(listOf(R.drawable.task_icon, R.drawable.list_icon, R.drawable.talk_icon_light), icons(view))
    }

    @Test
    fun savedThemeColoursTheWidget() {
        // BLACKOUT shares the dark talk icon but has a pure black tile instead of the dark one.
        for ((theme, colour, talkIcon) in listOf(
            Triple(AppTheme.DARK, 0xFF232233, R.drawable.talk_icon_dark),
            Triple(AppTheme.BLACKOUT, 0xFF000000, R.drawable.talk_icon_dark),
            Triple(AppTheme.LIGHT, 0xFFFAFAFC, R.drawable.talk_icon_light),
        )) {
            val id = Launcher.bind(QuickCreateWidgetReceiver::class.java)
            QuickCreateWidgetPrefs(Launcher.context, id).saveTheme(theme)
            val view = Launcher.render(QuickCreateWidgetReceiver(), id)
            assertEquals(colour.toInt(), background(view))
            assertEquals(talkIcon, icons(view).last())
        }
    }

    @Test
    fun compactAtOrBelow104dpWide() {
        val id = Launcher.bind(QuickCreateWidgetReceiver::class.java)
        fun sizes(width: Int, height: Int) = iconSizes(Launcher.render(QuickCreateWidgetReceiver(), id, DpSize(width.dp, height.dp)))
        // At 104 dp the widget is still compact, with 22 dp task and list icons and a 36 dp talk
        // icon. One dp wider switches to 30, 30 and 48.
        assertEquals(listOf(22, 22, 36), sizes(104, 150))
        assertEquals(listOf(30, 30, 48), sizes(105, 150))
    }

    @Test
    fun wideLayoutFixesTheTopRowHeight() {
        val id = Launcher.bind(QuickCreateWidgetReceiver::class.java)
        fun topRowHeight(width: Int, height: Int) =
            ((Launcher.render(QuickCreateWidgetReceiver(), id, DpSize(width.dp, height.dp)) as ViewGroup)
                .getChildAt(0) as ViewGroup).getChildAt(0).layoutParams.height
        // A layout wider than it is tall fixes the top row at 38 dp, while a taller one leaves the
        // height at 0.
        assertEquals(38, topRowHeight(200, 120))
        assertEquals(0, topRowHeight(120, 200))
    }

    @Test
    fun deletingClearsTheSavedTheme() {
        val id = Launcher.bind(QuickCreateWidgetReceiver::class.java)
        QuickCreateWidgetPrefs(Launcher.context, id).saveTheme(AppTheme.DARK)
        Launcher.delete(QuickCreateWidgetReceiver::class.java, id)
        // The saved theme is removed after deletion completes, so the test polls hasTheme.
        Launcher.awaitUntil { !QuickCreateWidgetPrefs(Launcher.context, id).hasTheme() }
    }

    @Test
    fun systemPreferenceHasNoWidgetColours() {
        // themeData has no colours for SYSTEM_PREFERENCE and must throw IllegalStateException.
        assertThrows(IllegalStateException::class.java) { QuickCreateConfiguration.themeData(AppTheme.SYSTEM_PREFERENCE) }
    }
}
