/*
 * Routes the system's widget broadcasts for quick add widgets to a QuickAddToListWidget.
 */
package quickadd

import androidx.glance.appwidget.GlanceAppWidgetReceiver

class QuickAddToListWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget = QuickAddToListWidget()
}
