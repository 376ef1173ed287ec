/*
 * Runs as a task list widget's configuration screen. It reads the widget id from the launch intent
 * and fills a spinner with the host app's lists, starting on the stored list. On Save it stores
 * the chosen list id for that widget, redraws the widget in the background and returns RESULT_OK
 * with the id. Without a widget id it closes at once with the cancelled result.
 */
package app.tasklist.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.Spinner
import androidx.glance.appwidget.GlanceAppWidgetManager
import app.lists.DefaultListSource
import com.renvarix.superlist.R
import es.antonborri.home_widget.HomeWidgetPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Picks the list that a task list widget shows.
 */
class TaskListWidgetConfiguration : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cancelled until Save, so leaving early tells the host not to keep the widget.
        setResult(RESULT_CANCELED)
        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }
        setContentView(R.layout.task_list_widget_configuration)

        val widgetPreferences = WidgetPreferences(this, appWidgetId)
        val storedListId = widgetPreferences.getListId()
        val lists = DefaultListSource.parseLists(HomeWidgetPlugin.getData(this).getString("allLists", "[]"))
        val listener = ListSelectedListener(lists, storedListId)
        val spinner = requireViewById<Spinner>(R.id.list_spinner)
        spinner.adapter = TaskListAdapter(this, android.R.layout.simple_spinner_item, lists)
        // indexOfFirst yields -1 when the stored id is not among the lists, and maxOf turns that
        // into row 0.
        spinner.setSelection(maxOf(0, lists.indexOfFirst { it.id == storedListId }))
        spinner.onItemSelectedListener = listener

        requireViewById<Button>(R.id.save_button).setOnClickListener {
            widgetPreferences.setListId(listener.selectedListId)
            // The Glance update runs on IO in a new scope that is not tied to the activity, so it
            // keeps running after finish().
            CoroutineScope(Dispatchers.IO).launch {
                val glanceId = GlanceAppWidgetManager(applicationContext).getGlanceIdBy(appWidgetId)
                TaskListWidget().update(applicationContext, glanceId)
            }
            setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
            finish()
        }
    }
}
