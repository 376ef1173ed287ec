package testing

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.compose
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import prefs.SharedPreferencesProvider

/**
 * Does a launcher's part under Robolectric: binds widget ids to receivers, renders a widget
 * through its receiver's GlanceAppWidget, applies it to a view and taps it.
 */
object Launcher {
    val context: Context get() = ApplicationProvider.getApplicationContext()
    private var nextId = 1

    /** Writes the host app's shared data as the host app would. */
    fun hostData(authState: String? = null, allLists: String? = null) {
        SharedPreferencesProvider.get(context).edit()
            .apply { authState?.let { putString("authState", it) } }
            .apply { allLists?.let { putString("allLists", it) } }
            .commit()
    }

    fun bind(receiver: Class<out GlanceAppWidgetReceiver>): Int {
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(context, receiver) }
        val id = nextId++
        shadowOf(AppWidgetManager.getInstance(context)).addBoundWidget(id, info)
        return id
    }

    fun render(receiver: GlanceAppWidgetReceiver, id: Int, size: DpSize = DpSize(180.dp, 180.dp)): View = runBlocking {
        val glanceId = GlanceAppWidgetManager(context).getGlanceIdBy(id)
        receiver.glanceAppWidget.compose(context, glanceId, size = size).apply(context, FrameLayout(context))
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Every view with a click action, outermost first. */
    fun clickables(view: View): List<View> =
        listOf(view).filter { it.hasOnClickListeners() } +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { clickables(group.getChildAt(it)) } } ?: emptyList())

    /** Taps the view and returns the activity intent that the tap started. */
    fun tap(view: View): Intent {
        view.performClick()
        return shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
    }
}
