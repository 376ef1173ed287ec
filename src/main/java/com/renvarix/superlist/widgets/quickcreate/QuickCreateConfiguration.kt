/*
 * Lets the user pick the color theme for one Quick Create home-screen widget, and runs as that
 * widget's configuration screen. onCreate first sets a cancelled result and reads the widget id
 * from the launching intent, finishing at once if there is none. It then builds a Compose screen
 * whose dropdown edits a remembered theme, seeded from the widget's stored prefs. The bottom
 * button saves that theme, refreshes the widget in the background, and returns RESULT_OK with the
 * id. widgetPrefs is lazily bound to widgetId, so it must not be touched before onCreate has read
 * the id.
 */
package com.renvarix.superlist.widgets.quickcreate

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.GlanceAppWidgetManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.renvarix.superlist.R
import app.theme.AppTheme as ThemeData
import theme.AppTheme
import app.widget.quickcreate.QuickCreateWidget
import app.widget.quickcreate.QuickCreateWidgetPrefs
import app.widget.quickcreate.QuickCreateConfiguration as ThemeConfiguration

/**
 * Activity that the widget host starts when a Quick Create widget is added or reconfigured; the
 * result it sets tells the host whether to keep the widget.
 */
class QuickCreateConfiguration : ComponentActivity() {
    companion object {
        val simpleName = QuickCreateConfiguration::class.simpleName
        /**
         * simpleName is nullable, for example for anonymous classes, so the literal name is the
         * fallback.
         */
        val TAG = simpleName ?: "QuickCreateConfiguration"
    }
    /**
     * Stays INVALID_APPWIDGET_ID unless the launching intent carries an id, and in that case
     * onCreate finishes before any UI is built.
     */
    private var widgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    /**
     * Lazy so the prefs object is created on first use, after onCreate has set widgetId; created
     * earlier, it would be keyed to the invalid id.
     */
    private val widgetPrefs by lazy { QuickCreateWidgetPrefs(this, widgetId) }

    /**
     * Local overload that gives every divider on this screen the theme's outline color.
     */
    @Composable
    private fun Divider(
        modifier: Modifier = Modifier
    ) {
        // The named color argument matches only the imported material3 Divider, so this call does
        // not recurse into the overload.
        Divider(
            modifier = modifier,
            color = MaterialTheme.colorScheme.outline
        )
    }

    /**
     * LargeTopAppBar and largeTopAppBarColors are experimental Material 3 APIs, so they need this
     * opt-in.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        actionBar?.hide()
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Set before anything else, so a back press, the close button or the early finish below
        // all report cancellation, and the host drops a widget that is being added.
        setResult(RESULT_CANCELED)

        // With no extras, widgetId keeps its invalid default and the check below ends the
        // activity.
        intent.extras?.let {
            widgetId = it.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
        }

        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        // Read once before composition to choose the button label: no stored theme means a
        // first-time add, and a stored one means an edit.
        val hasTheme = widgetPrefs.hasTheme()
        setContent {
            val context = LocalContext.current
            // Drives the dropdown's expanded flag; the list item opens it and a dismiss or a
            // selection closes it.
            var showMenu by remember { mutableStateOf(false) }
            // Working copy of the choice, seeded from the stored theme; nothing is persisted until
            // the bottom button is pressed.
            val selectedTheme = remember { mutableStateOf(widgetPrefs.loadTheme()) }

            AppTheme {
                Scaffold(
                    topBar = {
                        LargeTopAppBar(
                            title = { Text(stringResource(id = R.string.theme_for_widget)) },
                            navigationIcon = {
                                IconButton(onClick = { finish() }) {
                                    // Finishes with the cancelled result set earlier and discards
                                    // the working choice.
                                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                                }
                            },
                            colors = TopAppBarDefaults.largeTopAppBarColors().copy(
                                containerColor = MaterialTheme.colorScheme.surface,
                                titleContentColor = MaterialTheme.colorScheme.onSurface,
                                navigationIconContentColor = MaterialTheme.colorScheme.onSurface
                            )
                        )
                    },
                    bottomBar = {
                        BottomAppBar(
                            containerColor = Color.Transparent,
                            contentPadding = PaddingValues(start = 24.dp)
                        ) {
                            // The theme is saved before the refresh is launched, so the widget
                            // redraws with the new value; the result is then set and the activity
                            // finishes without waiting for the coroutine.
                            Button(onClick = {
                                widgetPrefs.saveTheme(selectedTheme.value)
                                // Refresh the widget with the newly chosen theme
                                CoroutineScope(Dispatchers.IO).launch {
                                    // The refresh runs on a standalone IO scope, not tied to this
                                    // activity, so it continues after finish().
                                    val manager = GlanceAppWidgetManager(context)
                                    val widget = QuickCreateWidget()
                                    // Converts the platform's int widget id into the GlanceId that
                                    // update() needs for this single widget instance.
                                    val glanceId = manager.getGlanceIdBy(widgetId)
                                    widget.update(context, glanceId)
                                }

                                val resultValue = Intent().apply {
                                    // The host matches the result to the widget through this
                                    // extra, so RESULT_OK needs the same id that was received.
                                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                                }
                                setResult(RESULT_OK, resultValue)
                                finish()
                            }) {
                                // For example, opening the screen for a new widget with no stored
                                // theme shows add_widget, and reopening it after a save shows
                                // save_changes.
                                Text(
                                    text = stringResource(
                                        id = if (!hasTheme) R.string.add_widget else R.string.save_changes
                                    )
                                )
                            }
                        }
                    },
                    containerColor = MaterialTheme.colorScheme.surface,
                    contentColor = MaterialTheme.colorScheme.surface
                ) { innerPadding ->
                    Column(
                        modifier = Modifier.fillMaxSize().padding(innerPadding),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Header block with a title and a description, padded apart from the
                        // settings rows below.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                        ) {
                            Text(
                                text = stringResource(id = R.string.choose_theme),
                                style = MaterialTheme.typography.titleMedium.copy(
                                    color = MaterialTheme.colorScheme.onSurface
                                )
                            )
                            Spacer(Modifier.height(4.dp))
                            Text(
                                text = stringResource(id = R.string.choose_theme_description),
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    color = MaterialTheme.colorScheme.onSurface
                                )
                            )
                        }
                        // The call has a single modifier argument, so it resolves to the
                        // outline-colored overload.
                        Divider(Modifier.padding(start = 16.dp))
                        // Dropdown button to change theme
                        ListItem(
                            modifier = Modifier.clickable { showMenu = true },
                            headlineContent = {
                                Text(
                                    text = ThemeLabel(context, selectedTheme.value),
                                    style = MaterialTheme.typography.bodyLarge.copy(
                                        color = MaterialTheme.colorScheme.onSurface
                                    )
                                )
                            },
                            overlineContent = { Text(stringResource(id = R.string.theme)) }
                        )
                        // Dismissing the menu only closes it and leaves selectedTheme unchanged.
                        DropdownMenu(
                            expanded = showMenu,
                            onDismissRequest = { showMenu = false }
                        ) {
                            // One entry per theme in the configuration's list; picking one updates
                            // the state, which recomposes the list item's label.
                            ThemeConfiguration.themes.forEach {
                                DropdownMenuItem(
                                    text = { Text(text = ThemeLabel(context, it)) },
                                    onClick = {
                                        selectedTheme.value = it
                                        showMenu = false
                                    }
                                )
                            }
                        }
                        Divider(Modifier.padding(start = 16.dp))
                        // The weight fills the leftover column height, so the last divider sits at
                        // the bottom, just above the button bar.
                        Spacer(Modifier.weight(1f))
                        Divider()
                    }
                }
            }
        }
    }

    /**
     * Plain helper, not a composable, so it reads strings through the given context. The when is
     * used as a value and must cover every ThemeData case, so any new theme needs a label here.
     */
    private fun ThemeLabel(context: Context, themeData: ThemeData): String {
        return context.getString(
            when (themeData) {
                ThemeData.SYSTEM_PREFERENCE -> R.string.system_preference
                ThemeData.LIGHT -> R.string.light
                ThemeData.DARK -> R.string.dark
                ThemeData.BLACKOUT -> R.string.blackout
            }
        )
    }
}
