// Stand-in for the home_widget Flutter plugin's preferences access (outside code that no registry
// serves): the preferences file the host app writes the widgets' shared data ("authState",
// "allLists") into.
package es.antonborri.home_widget

import android.content.Context
import android.content.SharedPreferences

class HomeWidgetPlugin {
    companion object {
        fun getData(context: Context): SharedPreferences = context.getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE)
    }
}
