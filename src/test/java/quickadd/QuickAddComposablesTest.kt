/*
 * Checks the quick-add composables. The configuration lambdas are shown in an activity and read
 * back from the semantics tree. The plus-icon lambda is rendered as a Glance widget under a bound
 * widget id, and its image resource and description are read from the applied views.
 */
package quickadd

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.provideContent
import androidx.glance.layout.Column
import com.renvarix.superlist.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Launcher

@RunWith(RobolectricTestRunner::class)
class QuickAddComposablesTest {
    @Test
    fun configurationLambdasShowIconTitleAndLabel() {
        // Launcher.composed prefixes each content description with "image: ", so the icon with an
        // empty description reads "image: ".
        assertEquals(
            listOf("image: ", "Quick add to list", "List"),
            Launcher.composed {
                ConfigurationComposables.iconLambda()
                ConfigurationComposables.titleLambda()
                ConfigurationComposables.labelLambda()
            },
        )
    }

    /** A widget that shows just the column lambda, as the quick add widget's column would. */
    class ColumnWidget : GlanceAppWidget() {
        /**
         * The lambda takes the Column's scope as its argument, so the scope is passed as this.
         */
        override suspend fun provideGlance(context: Context, id: GlanceId) = provideContent {
            Column { WidgetComposables.plusIconLambda(this) }
        }
    }

    @Test
    fun plusIconLambdaShowsPlusIconWithDescription() {
        val id = Launcher.bind(QuickAddToListWidgetReceiver::class.java)
        // The id is bound to the quick-add receiver, while rendering uses this wrapper so that
        // only the column lambda is shown.
        val view = Launcher.render(object : GlanceAppWidgetReceiver() {
            override val glanceAppWidget = ColumnWidget()
        }, id)
        assertEquals(listOf(R.drawable.plus_icon), Launcher.images(view))
        // Exactly one ImageView has a drawable, and it carries the icon's description.
        assertEquals("Add a task", Launcher.imageViews(view).single().contentDescription)
    }
}
