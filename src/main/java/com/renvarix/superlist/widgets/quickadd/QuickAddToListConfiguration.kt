/*
 * Shows the screen for configuring a quick-add home screen widget, where the user picks the list
 * that new entries go to and whether the plus button is shown. The widget id comes from the
 * launching intent. The saved list id and plus setting are read from per-widget preferences to set
 * the initial state. The user's choices are kept only in Compose state until Save writes them
 * back, redraws the widget and returns the id to the host. Leaving any other way keeps the
 * cancelled result set at startup.
 */
package com.renvarix.superlist.widgets.quickadd

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.clickable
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
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.GlanceAppWidgetManager
import com.renvarix.superlist.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.lists.DefaultListSource
import app.lists.ListModel
import es.antonborri.home_widget.HomeWidgetPlugin
import theme.AppTheme
import quickadd.QuickAddToListWidget
import quickadd.QuickAddWidgetPrefs

class QuickAddToListConfiguration : ComponentActivity() {

    /**
     * Stays INVALID_APPWIDGET_ID until onCreate reads the extra. That sentinel is also the signal
     * to close without showing any UI.
     */
    private var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID

    /**
     * The home_widget plugin's SharedPreferences, which also hold the serialized lists under the
     * "allLists" key.
     */
    private val prefs: SharedPreferences by lazy {
        HomeWidgetPlugin.getData(this)
    }
    /**
     * A missing "allLists" entry parses as "[]", so the list is empty and the dropdown has no
     * items.
     */
    private val lists: List<ListModel> by lazy {
        DefaultListSource.parseLists(prefs.getString("allLists", "[]"))
    }
    /**
     * Lazy because it is keyed by appWidgetId. It must not be touched before onCreate assigns the
     * id, or it would be bound to the invalid id for the life of the activity.
     */
    private val widgetPrefs: QuickAddWidgetPrefs by lazy {
        QuickAddWidgetPrefs(this, appWidgetId)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        actionBar?.hide()
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // App widget hosts treat a cancelled result as "do not place the widget". Setting it first
        // means Back, the close icon or the early return all abort placement, and only Save
        // replaces it with RESULT_OK.
        setResult(RESULT_CANCELED)

        intent.extras?.let {
            appWidgetId = it.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
        }

        // With no usable id there is nothing to configure, so the activity closes with the
        // cancelled result already set.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        // Read once before composition and used only to pick the Save label. Toggling the switch
        // on this screen does not change that label.
        val isPlusEnabled = widgetPrefs.isPlusButtonEnabled()

        setContent {
            val context = LocalContext.current

            // Controls whether the list picker menu is open. The list row sets it to true, and
            // picking an item or dismissing the menu sets it to false.
            var showDropdown by remember {
                mutableStateOf(false)
            }
            // Starts with the list whose id matches the saved one. If the saved id matches no
            // parsed list (for example, an empty "allLists"), it falls back to
            // DefaultListSource.defaultList(), so a list is always selected.
            var selectedList by remember {
                mutableStateOf(lists.firstOrNull { it.id == widgetPrefs.getListId() }
                    ?: DefaultListSource.defaultList())
            }

            // A working copy of the plus setting, written back only when Save is pressed.
            var isPlusButtonOn by remember {
                mutableStateOf(widgetPrefs.isPlusButtonEnabled())
            }

            AppTheme {
                Scaffold(
                    topBar = {
                        TopAppBar(
                            title = {
                                Text(
                                    context.getString(R.string.android_app_name),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            },
                            navigationIcon = {
                                IconButton(onClick = {
                                    finish()
                                }) {
                                    // The close icon only finishes the activity, so nothing is
                                    // saved and the result stays cancelled.
                                    Icon(Icons.Default.Close, contentDescription = null)
                                }
                            },
                            colors = TopAppBarDefaults.topAppBarColors().copy(
                                containerColor = MaterialTheme.colorScheme.background,
                                navigationIconContentColor = MaterialTheme.colorScheme.onBackground,
                                titleContentColor = MaterialTheme.colorScheme.onBackground
                            )
                        )
                    },
                    bottomBar = {
                        BottomAppBar(
                            containerColor = Color.Transparent,
                            contentPadding = PaddingValues(start = 24.dp)
                        ) {
                            // The preferences are written before the redraw is launched, so the
                            // widget update reads the new list and plus setting. The update runs
                            // on the IO dispatcher without blocking the click, while the result is
                            // set and the activity finishes right away.
                            Button(
                                onClick = {
                                    widgetPrefs.setListId(selectedList.id)
                                    widgetPrefs.setPlusButtonEnabled(isPlusButtonOn)

                                    // Redraw the widget with the saved settings
                                    CoroutineScope(Dispatchers.IO).launch {
                                        // Glance identifies widgets by GlanceId rather than the
                                        // platform int id, so the id received from the host is
                                        // translated before update.
                                        val glanceId = GlanceAppWidgetManager(context)
                                            .getGlanceIdBy(appWidgetId)

                                        QuickAddToListWidget().update(context, glanceId)
                                    }

                                    val resultValue = Intent()
                                    resultValue.putExtra(
                                        AppWidgetManager.EXTRA_APPWIDGET_ID,
                                        appWidgetId
                                    )
                                    setResult(RESULT_OK, resultValue)
                                    finish()
                                }
                            ) {
                                // The label switches to the "plus" variant when the plus button
                                // was already enabled in the saved settings.
                                Text(
                                    stringResource(
                                        if (!isPlusEnabled) R.string.quick_add_configuration_save
                                        else R.string.quick_add_configuration_save_plus
                                    )
                                )
                            }
                        }
                    },
                    containerColor = MaterialTheme.colorScheme.background,
                    contentColor = MaterialTheme.colorScheme.background
                ) { innerPadding ->
                    Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {

                        // The header block: a title and description, padded 16dp on the sides.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                        ) {
                            Text(
                                stringResource(R.string.quick_add_configuration_title),
                                style = MaterialTheme.typography.titleLarge.copy(
                                    color = MaterialTheme.colorScheme.onBackground
                                )
                            )
                            Spacer(Modifier.height(4.dp))
                            Text(
                                stringResource(R.string.quick_add_configuration_description),
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    color = MaterialTheme.colorScheme.onBackground
                                )
                            )
                        }

                        // Inset dividers start 16dp in, lining up with the padded content above
                        // them.
                        renderDivider(Modifier.padding(start = 16.dp))

                        // Tapping anywhere on this row opens the dropdown. The row shows the
                        // current selection's name and emoji.
                        ListItem(
                            headlineContent = {
                                Text(
                                    selectedList.name,
                                    style = MaterialTheme.typography.bodyLarge.copy(
                                        color = MaterialTheme.colorScheme.onBackground
                                    )
                                )
                            },
                            modifier = Modifier.clickable {
                                showDropdown = true
                            },
                            overlineContent = {
                                Text(stringResource(R.string.quick_add_configuration_list_label))
                            },
                            leadingContent = {
                                Text(selectedList.emoji ?: "\uD83D\uDDD2")
                            }
                        )
                        // The menu is placed after the row in the same Column and opens when
                        // showDropdown is true. Choosing an item changes only selectedList, not
                        // the stored preferences.
                        DropdownMenu(
                            expanded = showDropdown,
                            onDismissRequest = {
                                showDropdown = false
                            },
                        ) {
                            lists.forEach { list ->
                                DropdownMenuItem(
                                    text = { Text(list.name) },
                                    onClick = {
                                        selectedList = list
                                        showDropdown = false
                                    },
                                    leadingIcon = { Text(list.emoji ?: "\uD83D\uDDD2") }
                                )
                            }
                        }

                        renderDivider(Modifier.padding(start = 16.dp))

                        // The switch is bound to isPlusButtonOn, and each toggle replaces that
                        // state with the new checked value.
                        ListItem(
                            headlineContent = {
                                Text(stringResource(R.string.quick_add_configuration_switch_label))
                            },
                            trailingContent = {
                                Switch(
                                    checked = isPlusButtonOn,
                                    onCheckedChange = { isPlusButtonOn = it }
                                )
                            }
                        )

                        renderDivider(Modifier.padding(start = 16.dp))

                        // Takes all leftover height, pushing the final full-width divider down to
                        // just above the bottom bar.
                        Spacer(Modifier.weight(1f))

                        renderDivider()
                    }
                }
            }
        }
    }

    /**
     * Draws a horizontal divider in the theme's outlineVariant color. The default empty Modifier
     * gives a full-width line, and callers pass padding to inset it.
     */
    @Composable
    private fun renderDivider(
        modifier: Modifier = Modifier
    ) {
        HorizontalDivider(
            modifier = modifier,
            color = MaterialTheme.colorScheme.outlineVariant
        )
    }

    companion object {
        private val TAG = QuickAddToListConfiguration::class.simpleName
    }
}
