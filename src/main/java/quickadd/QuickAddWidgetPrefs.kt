/*
 * Stores each widget instance's list id and plus-button flag in one private SharedPreferences
 * file, with keys prefixed by the widget id so instances stay apart. Missing values fall back to
 * the default list and an enabled button; clearPrefs removes both keys.
 */
package quickadd

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.lists.DefaultListSource

class QuickAddWidgetPrefs(
    context: Context,
    val widgetId: Int,
) {
    private val prefs: SharedPreferences = context.getSharedPreferences(
        "quick_add_to_list_widget",
        Context.MODE_PRIVATE,
    )

    fun getListId(): String {
        val defaultListId = DefaultListSource.defaultList().id
        // getString's result is nullable, so the elvis repeats the fallback; the default list is
        // fetched even when a value is stored.
        return prefs.getString(prefKey("list_id"), defaultListId) ?: defaultListId
    }

    fun setListId(listId: String) {
        prefs.edit {
            putString(prefKey("list_id"), listId)
        }
    }

    fun isPlusButtonEnabled(): Boolean {
        return prefs.getBoolean(prefKey("plus_button_enabled"), true)
    }

    fun setPlusButtonEnabled(enabled: Boolean) {
        prefs.edit {
            putBoolean(prefKey("plus_button_enabled"), enabled)
        }
    }

    fun hasSavedState(): Boolean {
        return prefs.contains(prefKey("list_id")) || prefs.contains(prefKey("plus_button_enabled"))
    }

    fun clearPrefs() {
        prefs.edit {
            remove(prefKey("list_id"))
            remove(prefKey("plus_button_enabled"))
        }
    }

    // Keys are scoped per widget instance.
    fun prefKey(suffix: String): String {
        // Widget 7 with suffix list_id gives appwidget_7_list_id.
        return "appwidget_${widgetId}_$suffix"
    }

    companion object
}
