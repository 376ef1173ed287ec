/*
 * Hands the system's widget broadcasts for quick create widgets to a QuickCreateWidget.
 */
package app.widget.quickcreate

import androidx.glance.appwidget.GlanceAppWidgetReceiver

class QuickCreateWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget = QuickCreateWidget()
}
