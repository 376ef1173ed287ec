package app.widget

import android.content.Context
import android.content.Intent
import androidx.glance.action.Action
import androidx.glance.appwidget.action.actionStartActivity
import com.renvarix.superlist.MainActivity

object AppLaunchIntents {
    /**
     * Creates a launch action from a homeWidget compatible data uri.
     *
     * @param context the current context.
     * @param kind the kind of the widget.
     * @return [Action]
     */
    fun createLaunchIntent(context: Context, kind: String): Action {
        val data = WidgetUriBuilder.appRoute(kind = kind)
        val intent = Intent(context, MainActivity::class.java).apply {
            setData(data)
            // Every widget launch intent uses this same action and target, so only the data uri
            // decides the destination.
            action = "es.antonborri.home_widget.action.LAUNCH"
        }
        return actionStartActivity(intent)
    }
}
