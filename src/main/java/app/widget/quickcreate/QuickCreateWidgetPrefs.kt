/*
 * Stores each quick create widget's chosen theme in one private preferences file, keyed by widget
 * id.
 */
package app.widget.quickcreate

import android.content.Context
import androidx.core.content.edit
import app.theme.AppTheme

internal class QuickCreateWidgetPrefs(
    context: Context,
    private val widgetId: Int,
) {
    private val preferences = context.getSharedPreferences(
        "quick_create_widget",
        Context.MODE_PRIVATE,
    )

    /**
     * Prefixes each key with the widget id, so widget 7's theme is stored under appwidget_7_theme
     * and two widgets never share a value.
     */
    private fun key(key: String): String {
        return "appwidget_${widgetId}_$key"
    }

    /**
     * Falls back to the default theme's string when nothing is saved; hasTheme tells a saved theme
     * apart from this fallback.
     */
    fun loadTheme(): AppTheme {
        val fallback = QuickCreateConfiguration.defaultTheme.toString()
        val value = preferences.getString(key("theme"), fallback) ?: fallback
        return AppTheme.fromString(value)
    }

    fun hasTheme(): Boolean {
        return preferences.contains(key("theme"))
    }

    fun saveTheme(theme: AppTheme) {
        preferences.edit {
            putString(key("theme"), theme.toString())
        }
    }

    fun clearTheme() {
        preferences.edit {
            remove(key("theme"))
        }
    }

    companion object
}
