/*
 * Draws a home-screen widget with Glance that shows three launch buttons (task, list and talk),
 * styled by a theme saved for each widget. provideGlance maps the Glance id to the platform app
 * widget id, and the content loads that widget's theme from QuickCreateWidgetPrefs. onDelete
 * clears the same stored theme. Widget reads the exact size of the widget, chooses compact or
 * regular padding, gaps and icon sizes, and stacks a row of two equal-width buttons above a
 * full-width talk button. Each button's click action comes from QuickCreateLaunchIntents, built
 * from a WidgetMode and the widget name.
 */
package app.widget.quickcreate

import android.content.Context
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentSize
import androidx.glance.unit.ColorProvider
import app.res.Drawables
import app.widget.QuickCreateLaunchIntents
import app.widget.WidgetMode
import es.antonborri.home_widget.HomeWidgetGlanceState
import es.antonborri.home_widget.HomeWidgetGlanceStateDefinition

class QuickCreateWidget : GlanceAppWidget() {

    /**
     * home_widget supplies the state that provideGlance reads through currentState.
     */
    override val stateDefinition = HomeWidgetGlanceStateDefinition()

    /**
     * With Exact, LocalSize reports the widget's real size, so Widget recomputes its layout
     * whenever the widget is resized.
     */
    override val sizeMode = SizeMode.Exact

    /**
     * The theme is stored under the platform widget id, so it is cleared before the base class
     * runs its own cleanup for this Glance id.
     */
    override suspend fun onDelete(context: Context, glanceId: GlanceId) {
        val widgetId = getWidgetId(context, glanceId)
        Log.d(TAG, "Deleting QuickCreateWidget with id: $widgetId")
        QuickCreateWidgetPrefs(context, widgetId).clearTheme()
        super.onDelete(context, glanceId)
    }

    override suspend fun provideGlance(context: Context, glanceId: GlanceId) {
        val widgetId = getWidgetId(context, glanceId)
        Log.d(TAG, "Providing QuickCreateWidget with id: $widgetId")

        provideContent {
            // The returned value is not used. Reading it ties the content to the home_widget
            // state, so an update recomposes and the theme below is loaded again.
            currentState<HomeWidgetGlanceState>()

            // The prefs are read inside the content rather than once before provideContent, so
            // each recomposition picks up the latest saved theme.
            val prefs = QuickCreateWidgetPrefs(context, widgetId)
            val themeData = prefs.loadTheme().let(QuickCreateConfiguration::themeData)
            Widget(themeData)
        }
    }

    /**
     * Converts the Glance id into the platform app widget id, which is the key for the per-widget
     * theme prefs.
     */
    private fun getWidgetId(context: Context, glanceId: GlanceId): Int {
        return GlanceAppWidgetManager(context).getAppWidgetId(glanceId)
    }

    @Composable
    fun Icon(
        themeData: QuickCreateThemeData,
        provider: ImageProvider,
        size: Dp,
        isCustomIcon: Boolean = false
    ) {
        Box(modifier = GlanceModifier.wrapContentSize()) {
            // Custom icons keep their own colors; the others are tinted with the theme's text color
            val colorFilter = if (isCustomIcon) null else ColorFilter.tint(ColorProvider(themeData.textPrimary))
            Image(provider, "", GlanceModifier.size(size), colorFilter = colorFilter)
        }
    }

    @Composable
    fun IconButton(
        modifier: GlanceModifier = GlanceModifier,
        themeData: QuickCreateThemeData,
        provider: ImageProvider,
        onClick: Action,
        size: Dp,
        containerHeight: Dp? = null,
        isCustomIcon: Boolean = false
    ) {
        // containerHeight only sets the corner radius. The Box's real size comes from the caller's
        // modifier, so the default of 40 dp just gives a large, pill-like rounding.
        val height = containerHeight ?: defaultContainerHeight

        Box(
            modifier = modifier
                .background(themeData.backgroundOverlay2)
                .cornerRadius(height)
                .clickable(onClick),
            contentAlignment = Alignment.Center
        ) {
            Icon(themeData, provider, size, isCustomIcon)
        }
    }

    /**
     * The talk drawable already has a dark and a light version, so it is picked by isDark and
     * passed as a custom icon so it is not tinted.
     */
    @Composable
    fun ThemedTalkIconButton(modifier: GlanceModifier = GlanceModifier, themeData: QuickCreateThemeData, size: Dp) {
        val context = LocalContext.current
        IconButton(
            modifier = modifier,
            themeData = themeData,
            provider = ImageProvider(
                if (themeData.isDark) Drawables.talkIconDark else Drawables.talkIconLight
            ),
            onClick = QuickCreateLaunchIntents.createQuickCreateLaunchIntent(
                context,
                WidgetMode.TALK,
                WIDGET_NAME
            ),
            size = size,
            isCustomIcon = true
        )
    }

    @Composable
    fun Widget(themeData: QuickCreateThemeData) {
        val context = LocalContext.current
        val containerSize = LocalSize.current
        // A square widget counts as not wide, so its top row is sized by weight.
        val isWideLayout = containerSize.width > containerSize.height
        // The breakpoint includes its value: a widget 104 dp wide is compact, and one 105 dp wide
        // is not.
        val isCompact = containerSize.width <= compactBreakpoint

        val widgetPadding = if (isCompact) smallPadding else padding
        val widgetGap = if (isCompact) smallGap else gap
        val primaryIconSize = if (isCompact) compactPrimaryIconSize else regularPrimaryIconSize
        val secondaryIconSize = if (isCompact) compactSecondaryIconSize else regularSecondaryIconSize

        // For a 200x120 dp widget (not compact): available height 120 - 32 = 88, and the top row's
        // target height is (88 - 12) / 2 = 38.
        val availableHeight = containerSize.height - (widgetPadding * 2)
        val rowTargetHeight = (availableHeight - widgetGap) / 2
        // The top row gets a fixed height only in wide layouts; the buttons use it only up to
        // maxContainerHeight
        val topRowHeight = if (isWideLayout) rowTargetHeight else null
        // If the row is too tall, the buttons fall back to the default radius. For example, a
        // 300x200 dp wide widget gets (200 - 32 - 12) / 2 = 78 dp, which is above 64, so the
        // radius is 40 dp. The 200x120 case gives 38 dp, which is used.
        val buttonContainerHeight = topRowHeight?.takeIf { it <= maxContainerHeight }

        Column(
            modifier = GlanceModifier
                .fillMaxSize()
                .background(themeData.backgroundDefault)
                .cornerRadius(widgetCornerRadius)
                .padding(widgetPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // In a wide layout the row has a fixed height and the talk button takes whatever
            // remains. Otherwise the row and the talk button split the height by equal weight.
            Row(
                modifier = (topRowHeight?.let { GlanceModifier.height(it) } ?: GlanceModifier.defaultWeight()).fillMaxWidth()
            ) {
                IconButton(
                    modifier = GlanceModifier.defaultWeight().fillMaxHeight(),
                    themeData = themeData,
                    provider = ImageProvider(Drawables.taskIcon),
                    onClick = QuickCreateLaunchIntents.createQuickCreateLaunchIntent(
                        context,
                        WidgetMode.TASK,
                        WIDGET_NAME
                    ),
                    size = primaryIconSize,
                    containerHeight = buttonContainerHeight
                )

                // A gap of the same size is used between the two buttons here and between the rows
                // below, so the spacing stays even.
                Spacer(GlanceModifier.width(widgetGap))

                IconButton(
                    modifier = GlanceModifier.defaultWeight().fillMaxHeight(),
                    themeData = themeData,
                    provider = ImageProvider(Drawables.listIcon),
                    onClick = QuickCreateLaunchIntents.createQuickCreateLaunchIntent(
                        context,
                        WidgetMode.LIST,
                        WIDGET_NAME
                    ),
                    size = primaryIconSize,
                    containerHeight = buttonContainerHeight
                )
            }

            Spacer(GlanceModifier.height(widgetGap))

            // Its weight makes the talk button fill the height left after the top row and the gap.
            ThemedTalkIconButton(
                modifier = GlanceModifier.defaultWeight().fillMaxWidth(),
                themeData = themeData,
                size = secondaryIconSize
            )
        }
    }
    companion object {
        private val TAG = QuickCreateWidget::class.simpleName
        /**
         * The launch intents get this name. It falls back to a fixed string when the class has no
         * simple name.
         */
        private val WIDGET_NAME = TAG ?: "QuickCreateWidget"

        private val widgetCornerRadius = 28.dp
        private val defaultContainerHeight = 40.dp
        private val smallPadding = 8.dp
        private val padding = 16.dp
        private val smallGap = 6.dp
        private val gap = 12.dp
        private val compactPrimaryIconSize = 22.dp
        private val regularPrimaryIconSize = 30.dp
        private val compactSecondaryIconSize = 36.dp
        private val regularSecondaryIconSize = 48.dp
        /**
         * Compared only against the widget's width, never its height.
         */
        private val compactBreakpoint = 104.dp
        private val maxContainerHeight = 64.dp
    }
}
