/*
 * Glance home-screen widget that shows one task list's name and opens that list when tapped.
 * provideGlance maps the Glance id to the platform widget id. It parses the "allLists" JSON from
 * home_widget's shared preferences and looks up the list id stored for that widget in
 * WidgetPreferences. Widget then renders the match, or the default list when there is no match.
 * onDelete clears the stored settings for that widget id.
 */
package app.tasklist.widget

import app.lists.DefaultListSource
import app.lists.ListModel
import app.theme.WidgetColorSchemes
import app.widget.ListLaunchIntents
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Box
import androidx.glance.layout.padding
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import es.antonborri.home_widget.HomeWidgetGlanceStateDefinition
import es.antonborri.home_widget.HomeWidgetGlanceState
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle

class TaskListWidget : GlanceAppWidget() {

    companion object {
        private val TAG = TaskListWidget::class.simpleName
        /**
         * simpleName is nullable, so the literal name is used when it is absent; the value also
         * tags launch intents.
         */
        private val WIDGET_NAME = TAG ?: "TaskListWidget"
    }

    /**
     * Single size mode composes one layout whatever size the widget is given.
     */
    override val sizeMode = SizeMode.Single
    /**
     * The widget state is the home_widget plugin's SharedPreferences, which currentState reads
     * below.
     */
    override val stateDefinition = HomeWidgetGlanceStateDefinition()

    override suspend fun onDelete(context: Context, glanceId: GlanceId) {
        val appWidgetId = getWidgetId(context, glanceId)
        Log.d(TAG, "Deleting TaskListWidget with id: $appWidgetId")
        // Only this widget's keys are removed; other widgets keep their entries in the same file
        // under different prefixes.
        WidgetPreferences(context, appWidgetId).clear()
        return super.onDelete(context, glanceId)
    }

    override suspend fun provideGlance(context: Context, glanceId: GlanceId) {
        val appWidgetId = getWidgetId(context, glanceId)
        Log.d(TAG, "Providing TaskListWidget with id: $appWidgetId")
        provideContent {
            val state = currentState<HomeWidgetGlanceState>()
            val homePrefs: SharedPreferences = state.preferences
            // The "[]" default is passed when the app has never written "allLists".
            val lists = DefaultListSource.parseLists(homePrefs.getString("allLists", "[]"))
            val selectedListId = WidgetPreferences(context, appWidgetId).getListId()
            // This is null when the stored id matches no parsed list, for example after that list
            // was removed. Widget then shows the default list.
            val selectedList = lists.firstOrNull { it.id == selectedListId }
            Widget(selectedList)


        }

    }

    @Composable
    fun Widget(listModel: ListModel?) {
        val isDarkMode = remember { mutableStateOf(false) }
        val context = LocalContext.current
        // The same fallback list feeds both the label and the launch intent, so tapping opens what
        // is shown.
        val list = listModel ?: DefaultListSource.defaultList()
        themedContent(isDarkMode.value) {
            // The whole rounded box is the tap target, and it launches the list with WIDGET_NAME
            // as the source name.
            Box(
                modifier = GlanceModifier.fillMaxSize().cornerRadius(28.dp).background(GlanceTheme.colors.background)
                    .clickable(
                        ListLaunchIntents.createListLaunchIntent(
                            context,
                            list,
                            false,
                            WIDGET_NAME
                        )
                    )
            ) {
                // Long names are cut to two lines so the text fits the single layout.
                Text(
                    list.name,
                    modifier = GlanceModifier.fillMaxWidth().padding(start = 14.dp, end = 14.dp, bottom = 14.dp),
                    maxLines = 2,
                    style = TextStyle(
                        color = GlanceTheme.colors.onBackground, fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }

    }

    @Composable
    private fun themedContent(isDarkMode: Boolean, content: @Composable () -> Unit) {
        // Picks the dark or light widget scheme and supplies it through GlanceTheme, so the
        // colors.background and onBackground values above follow it.
        val colors = if (isDarkMode) {
            WidgetColorSchemes.darkColors()
        } else {
            WidgetColorSchemes.lightColors()
        }
        GlanceTheme(colors, content)
    }

    /**
     * The platform int id is what keys this widget's entries in WidgetPreferences.
     */
    private fun getWidgetId(context: Context, glanceId: GlanceId): Int {
        return GlanceAppWidgetManager(context).getAppWidgetId(glanceId)
    }


}
