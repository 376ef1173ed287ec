/*
 * A test first calls bind to get a widget id. It then either calls render, which composes and
 * applies the views at once, or sends update or delete broadcasts and polls shown through
 * awaitUntil. The tree walkers texts, imageViews, images and clickables read the result, and tap
 * starts what a view's click does. The shared state is the nextId counter and the WorkManager
 * instance, which bind replaces each time.
 */
package testing

import android.app.Activity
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
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.compose
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import es.antonborri.home_widget.HomeWidgetPlugin

/**
 * Does a launcher's part under Robolectric: binds widget ids to receivers, renders a widget
 * through its receiver's GlanceAppWidget, applies it to a view and taps it.
 */
object Launcher {
    /**
     * Read afresh on each use, because Robolectric gives each test its own Application.
     */
    val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Increases from 1 with each bind, so no two binds in one run share an id.
     */
    private var nextId = 1

    /** Writes the host app's shared data as the host app would. */
    fun hostData(authState: String? = null, allLists: String? = null) {
        // The chained apply calls are Kotlin's, not SharedPreferences.apply. A null argument
        // leaves that key as it was, and commit writes synchronously, so reads that follow see the
        // data.
        HomeWidgetPlugin.getData(context).edit()
            .apply { authState?.let { putString("authState", it) } }
            .apply { allLists?.let { putString("allLists", it) } }
            .commit()
    }

    /**
     * Binds a new widget id to the receiver. First gives this test's application the WorkManager
     * that Glance's update() uses, as the manifest's startup provider does when the app starts
     * (Robolectric starts no providers, and WorkManager's instance outlives a test). The Glance
     * sessions of earlier tests end with their WorkManager's work.
     */
    fun bind(receiver: Class<out GlanceAppWidgetReceiver>): Int {
        // Cancels everything the previous instance queued and blocks on the operation's result;
        // with no instance the chain is skipped.
        WorkManagerImpl.getInstance()?.cancelAllWork()?.result?.get()
        // The new instance is built on this test's context, so Glance's update work runs against
        // the current application.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().build()))
        // The provider component is what lets GlanceAppWidgetManager map this id to the receiver's
        // widget.
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(context, receiver) }
        val id = nextId++
        shadowOf(AppWidgetManager.getInstance(context)).addBoundWidget(id, info)
        return id
    }

    /**
     * Blocks while the widget composes into RemoteViews at the given size (180×180 dp by default),
     * then inflates them into a fresh FrameLayout.
     */
    fun render(receiver: GlanceAppWidgetReceiver, id: Int, size: DpSize = DpSize(180.dp, 180.dp)): View = runBlocking {
        // Turns the app-widget id into the GlanceId that compose expects; the id must have been
        // bound first.
        val glanceId = GlanceAppWidgetManager(context).getGlanceIdBy(id)
        receiver.glanceAppWidget.compose(context, glanceId, size = size).apply(context, FrameLayout(context))
    }

    /** Starts a configuration screen as the launcher does when a widget is added, with the widget's id if given. */
    fun <A : Activity> configure(activity: Class<A>, id: Int?): ActivityScenario<A> = ActivityScenario.launchActivityForResult(
        Intent(context, activity).apply { id?.let { putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, it) } },
    )

    /**
     * Asks the widget's receiver to update it, as the launcher does once a widget is placed. Sent
     * as Glance's debug update, which reaches only the named receiver: Robolectric hands
     * APPWIDGET_UPDATE to every receiver whose filter matches, named or not.
     */
    fun update(receiver: Class<out GlanceAppWidgetReceiver>, id: Int) {
        // setClass makes the intent explicit, so only this receiver handles it.
        context.sendBroadcast(
            Intent(GlanceAppWidgetReceiver.ACTION_DEBUG_UPDATE).setClass(context, receiver)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)),
        )
    }

    /** Removes the widget, as the launcher does, through its receiver. */
    fun delete(receiver: Class<out GlanceAppWidgetReceiver>, id: Int) {
        // Explicit as well, so only this receiver clears state for the id.
        context.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setClass(context, receiver)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id),
        )
    }

    /** What the launcher shows for the widget after the app's last update, if any. */
    fun shown(id: Int): View? = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(id)

    /**
     * Depth-first in child order, skipping null and empty text: a group holding TextViews "" and
     * "Trip" gives ["Trip"].
     */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * An ImageView whose drawable is null is left out, so images lists only pictures actually
     * shown.
     */
    fun imageViews(view: View): List<ImageView> = when (view) {
        is ImageView -> listOf(view).filter { it.drawable != null }
        is ViewGroup -> (0 until view.childCount).flatMap { imageViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The drawable resource ids of the images shown, in order. */
    fun images(view: View): List<Int> = imageViews(view).map { shadowOf(it.drawable).createdFromResId }

    /** Every shown view with a click action, outermost first. */
    fun clickables(view: View): List<View> = if (view.visibility != View.VISIBLE) emptyList() else
        listOf(view).filter { it.hasOnClickListeners() } +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { clickables(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Runs the main looper, advancing its clock, until [done]: for what the app finishes on other
     * threads, such as Glance's update() through WorkManager.
     */
    fun awaitUntil(done: () -> Boolean) {
        // Each round idles the main looper for 2 ms of its clock, checks, then sleeps 20 ms of
        // real time: 1500 × 20 ms is the 30 s in the message, while the looper clock moves only 3
        // s.
        repeat(1500) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2))
            // Checked after idling, so work queued by the last round has already run.
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("not done in 30 s")
    }

    /**
     * Shows [content] in an activity and returns the texts and content descriptions of its
     * semantics tree, in order.
     */
    fun composed(content: @Composable () -> Unit): List<String> {
        // setup() takes the activity through create, start and resume, so it can take content at
        // once.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        // Runs the pending composition so the semantics tree is built before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The content frame's first child is the ComposeView, and its first child is the root that
        // implements ViewRootForTest.
        val root = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        // Each node gives its texts, then its descriptions prefixed "image: ", then its children's
        // entries depth-first.
        fun describe(node: SemanticsNode): List<String> =
            node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } +
                node.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }.map { "image: $it" } +
                node.children.flatMap(::describe)
        // The unmerged tree reports each node on its own rather than folding children into their
        // parents.
        return describe((root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    /** Taps the view and returns the activity intent that the tap started. */
    fun tap(view: View): Intent {
        // The click listener starts the activity on the Robolectric application.
        view.performClick()
        // Takes the oldest recorded start off the queue, so each tap reads its own intent only
        // while taps and reads alternate.
        return shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
    }
}
