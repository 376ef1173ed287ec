/*
 * Turns a widget mode into a quick-create launch action by putting the mode and widget kind in a
 * deep-link URI on an intent for MainActivity.
 */
package app.widget

import android.content.Context
import android.content.Intent
import androidx.glance.action.Action
import androidx.glance.appwidget.action.actionStartActivity
import com.renvarix.superlist.MainActivity

object QuickCreateLaunchIntents {
    fun createQuickCreateLaunchIntent(
        context: Context,
        mode: WidgetMode,
        kind: String,
    ): Action {
        val data = WidgetUriBuilder.quickCreateRoute(mode = mode, kind = kind)
        val intent = Intent(context, MainActivity::class.java).apply {
            setData(data)
            // Uses the same action string as the app and list launch builders.
            action = "es.antonborri.home_widget.action.LAUNCH"
        }
        return actionStartActivity(intent)
    }
}
