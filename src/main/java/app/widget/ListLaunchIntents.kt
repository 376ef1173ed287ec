package app.widget

import android.content.Context
import android.content.Intent
import androidx.glance.action.Action
import androidx.glance.appwidget.action.actionStartActivity
import com.renvarix.superlist.MainActivity
import app.lists.ListModel

object ListLaunchIntents {
    /**
     * Creates a launch action from a homeWidget compatible data uri.
     *
     * @param context the current context.
     * @param listModel The list metadata you like to create a launch action of.
     * @param createNewTask A boolean to indicate if the screen should create a new task.
     * @param kind the kind of the widget.
     * @return [Action]
     */
    fun createListLaunchIntent(
        context: Context,
        listModel: ListModel,
        createNewTask: Boolean,
        kind: String,
    ): Action {
        val data = WidgetUriBuilder.forListModel(
            listModel = listModel,
            createNewTask = createNewTask,
            kind = kind,
        )
        val intent = Intent(context, MainActivity::class.java).apply {
            setData(data)
            // This is the same action as the other widget launches.
            action = "es.antonborri.home_widget.action.LAUNCH"
        }
        return actionStartActivity(intent)
    }
}
