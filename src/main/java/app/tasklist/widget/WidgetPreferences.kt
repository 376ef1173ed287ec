/*
 * Stores per-widget settings in the private "task_list_widget" SharedPreferences file. Every key
 * is prefixed with the widget id so several widgets can share one file.
 */
package app.tasklist.widget

import app.lists.DefaultListSource
import android.content.Context
import androidx.core.content.edit

class WidgetPreferences(context: Context, private val appWidgetId: Int) {

    companion object

    private val prefs = context.getSharedPreferences("task_list_widget", Context.MODE_PRIVATE)

    fun clear() {
        // Both removals go into one editor and are committed asynchronously by apply().
        prefs.edit().apply {
            remove(prefKey("list_id"))
            remove(prefKey("plus_button_enabled"))
        }.apply()
    }

    fun getListId(): String {
        val defaultList = DefaultListSource.defaultList().id
        // The default list's id is returned when nothing is stored, and the elvis also covers a
        // null result.
        return prefs.getString(prefKey("list_id"), defaultList) ?: defaultList
    }

    private fun prefKey(key: String): String {
        // For example, widget 42 with "list_id" gives "appwidget_42_list_id".
        return "appwidget_${appWidgetId}_$key"
    }

    fun setListId(listId: String) {
        prefs.edit { putString(prefKey("list_id"), listId) }
    }

    fun setPlusButtonEnabled(isPlusEnabled: Boolean) {
        prefs.edit { putBoolean(prefKey("plus_button_enabled"), isPlusEnabled) }
    }
}
