// Stand-in for the home_widget Flutter plugin's Glance state definition (outside code that no
// registry serves): each read of the state wraps the home-widget preferences afresh.
package es.antonborri.home_widget

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.glance.state.GlanceStateDefinition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.File

class HomeWidgetGlanceStateDefinition : GlanceStateDefinition<HomeWidgetGlanceState> {
    override suspend fun getDataStore(context: Context, fileKey: String): DataStore<HomeWidgetGlanceState> {
        val preferences = HomeWidgetPlugin.getData(context)
        return object : DataStore<HomeWidgetGlanceState> {
            override val data: Flow<HomeWidgetGlanceState> = flow { emit(HomeWidgetGlanceState(preferences)) }

            override suspend fun updateData(
                transform: suspend (t: HomeWidgetGlanceState) -> HomeWidgetGlanceState,
            ): HomeWidgetGlanceState = transform(HomeWidgetGlanceState(preferences))
        }
    }

    /**
     * Glance deletes this location when a widget is removed. The preferences belong to the host app
     * and serve every widget, so each widget gets a name of its own that holds nothing.
     */
    override fun getLocation(context: Context, fileKey: String): File = File(context.noBackupFilesDir, "home_widget_$fileKey")
}
