/*
 * Connects the system's widget broadcasts for task list widgets to a TaskListWidget instance.
 */
package app.tasklist.widget

import androidx.glance.appwidget.GlanceAppWidgetReceiver

class TaskListWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget = TaskListWidget()
}
