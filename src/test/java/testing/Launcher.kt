package testing

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.compose
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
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

    /**
     * Binds a new widget id to the receiver. First gives this test's application the WorkManager
     * that Glance's update() uses, as the manifest's startup provider does when the app starts
     * (Robolectric starts no providers, and WorkManager's instance outlives a test).
     */
    fun bind(receiver: Class<out GlanceAppWidgetReceiver>): Int {
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().build()))
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(context, receiver) }
        val id = nextId++
        shadowOf(AppWidgetManager.getInstance(context)).addBoundWidget(id, info)
        return id
    }

    fun render(receiver: GlanceAppWidgetReceiver, id: Int, size: DpSize = DpSize(180.dp, 180.dp)): View = runBlocking {
        val glanceId = GlanceAppWidgetManager(context).getGlanceIdBy(id)
        receiver.glanceAppWidget.compose(context, glanceId, size = size).apply(context, FrameLayout(context))
    }

    /** Removes the widget, as the launcher does, through its receiver. */
    fun delete(receiver: Class<out GlanceAppWidgetReceiver>, id: Int) {
        context.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setClass(context, receiver)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id),
        )
    }

    /** What the launcher shows for the widget after the app's last update, if any. */
    fun shown(id: Int): View? = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(id)

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The drawable resource ids of the images shown, in order. */
    fun images(view: View): List<Int> = when (view) {
        is ImageView -> listOfNotNull(view.drawable?.let { shadowOf(it).createdFromResId })
        is ViewGroup -> (0 until view.childCount).flatMap { images(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Every view with a click action, outermost first. */
    fun clickables(view: View): List<View> =
        listOf(view).filter { it.hasOnClickListeners() } +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { clickables(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Runs the main looper, advancing its clock, until [done]: for what the app finishes on other
     * threads, such as Glance's update() through WorkManager.
     */
    fun awaitUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("not done in 10 s")
    }

    /** Taps the view and returns the activity intent that the tap started. */
    fun tap(view: View): Intent {
        view.performClick()
        return shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
    }
}
