/*
 * Renders a home-screen widget that shows one list's title over its background image, or a sign-in
 * prompt when the stored auth state calls for it. provideGlance reads the auth state and every
 * list from the shared home_widget preferences, then picks the list whose id matches this widget's
 * own per-widget prefs, and passes both to WidgetScaffold. WidgetScaffold chooses between
 * QuickAddWidget and SignInWidget. QuickAddWidget draws through BackgroundImage, which loads the
 * image with Coil, judges its brightness, and picks the overlay and color scheme through Theme.
 * Per-widget prefs are keyed by the numeric app widget id resolved from the GlanceId, and onDelete
 * clears them.
 */
package quickadd

import app.lists.AuthState
import app.lists.DefaultListSource
import app.lists.ListModel
import app.res.Drawables
import app.res.Ids
import app.res.Strings
import app.theme.BitmapAnalyzer
import app.theme.WidgetColorSchemes
import app.widget.AppLaunchIntents
import es.antonborri.home_widget.HomeWidgetGlanceState
import es.antonborri.home_widget.HomeWidgetGlanceStateDefinition
import app.widget.ListLaunchIntents
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.imageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.target.Target
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.Visibility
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
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import androidx.glance.visibility

class QuickAddToListWidget : GlanceAppWidget() {

    /**
     * One layout is used whatever size the host gives the widget, so the content below must fit
     * any size through fill and weight modifiers rather than size-specific branches.
     */
    override val sizeMode = SizeMode.Single

    /**
     * With this definition, currentState in provideGlance yields a HomeWidgetGlanceState whose
     * preferences hold the shared authState and allLists strings.
     */
    override val stateDefinition = HomeWidgetGlanceStateDefinition()

    companion object {
        private val TAG = QuickAddToListWidget::class.simpleName
        // simpleName is nullable, so this fallback gives the launch-intent factories a guaranteed
        // non-null tag.
        private val TAG_OR_DEFAULT = TAG ?: "QuickAddToListWidget"
    }

    /**
     * Both onDelete and provideGlance key QuickAddWidgetPrefs by this integer, so they must
     * resolve it the same way to reach the same stored settings.
     */
    fun resolveWidgetId(context: Context, glanceId: GlanceId): Int {
        return GlanceAppWidgetManager(context).getAppWidgetId(glanceId)
    }

    override suspend fun onDelete(context: Context, glanceId: GlanceId) {
        val widgetId = resolveWidgetId(context, glanceId)
        Log.d(TAG, "Deleting QuickAddToListWidget with id: $widgetId")
        // Clearing the prefs before the superclass finishes deletion means this widget's list id
        // and plus-button setting do not outlive it.
        QuickAddWidgetPrefs(context, widgetId).clearPrefs()
        super.onDelete(context, glanceId)
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // The id is resolved once, outside the composition, and the content lambda captures it, so
        // recompositions do not look it up again.
        val widgetId = resolveWidgetId(context, id)
        Log.d(TAG, "Providing QuickAddToListWidget with id: $widgetId")
        provideContent {
            val state = currentState<HomeWidgetGlanceState>()
            val prefs = state.preferences
            val authState = AuthState.parse(prefs.getString("authState", "AuthenticationStateUnknown"))
            // When the key is absent, "[]" gives an empty list, so matchingList becomes null and
            // QuickAddWidget falls back to the default list.
            val allLists = DefaultListSource.parseLists(prefs.getString("allLists", "[]"))
            val widgetPrefs = QuickAddWidgetPrefs(context, widgetId)
            val listId = widgetPrefs.getListId()
            val showPlusButton = widgetPrefs.isPlusButtonEnabled()
            // A list id that matches nothing, for example a deleted list, also gives null here; if
            // ids repeat, the first match wins.
            val matchingList = allLists.firstOrNull { it.id == listId }

            WidgetScaffold(authState, matchingList, showPlusButton)
        }
    }

    @Composable
    fun Background(
        imageProvider: ImageProvider,
        onClick: Action,
        content: @Composable () -> Unit,
    ) {
        // The whole rounded box is the tap target, and the content is drawn on top of the cropped
        // image.
        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .cornerRadius(28.dp)
                .background(imageProvider, ContentScale.Crop)
                .clickable(onClick),
        ) {
            content()
        }
    }

    @Composable
    fun BackgroundImage(
        currentImage: Uri?,
        onClick: Action,
        content: @Composable () -> Unit,
    ) {
        val context = LocalContext.current
        // Both values survive recomposition; the Coil target writes them on success, and that
        // write triggers a redraw with the real bitmap and matching theme.
        val imageRef = remember { mutableStateOf<Bitmap?>(null) }
        val isBitmapDominantColorDark = remember { mutableStateOf(false) }
        // With no URI, the default background drawable becomes the Coil model instead, so the same
        // request path serves both cases.
        val model: Any = currentImage ?: Drawables.defaultListBackground

        // Overlay that keeps the text readable on top of the loaded image
        val overlay =
            if (isBitmapDominantColorDark.value) {
                Drawables.overlayForDarkImage
            } else {
                Drawables.overlayForLightImage
            }

        // Keyed on model, so the load runs again only when the image source changes, not on every
        // recomposition; a change cancels the previous load, which runs in the effect's scope.
        LaunchedEffect(model) {
            // Hardware bitmaps are turned off because their pixels cannot be read in software, and
            // BitmapAnalyzer.isDark has to read them from the decoded bitmap.
            val request =
                ImageRequest.Builder(context)
                    .data(model)
                    .target(
                        object : Target {
                            override fun onStart(placeholder: Drawable?) { }

                            override fun onError(error: Drawable?) { }

                            override fun onSuccess(result: Drawable) {
                                val bitmap = (result as BitmapDrawable).bitmap
                                imageRef.value = bitmap
                                isBitmapDominantColorDark.value = BitmapAnalyzer.isDark(bitmap)
                            }
                        },
                    )
                    .allowHardware(false)
                    .build()

            // execute suspends until the load finishes and delivers success to the target above. A
            // failure is only logged, so imageRef stays null and the placeholder remains.
            launch(Dispatchers.IO) {
                val result = context.imageLoader.execute(request)
                if (result is ErrorResult) {
                    Log.e(TAG, "Image request error:", result.throwable)
                }
            }
        }

        // Until a bitmap arrives, the widget shows the placeholder drawable under the overlay.
        val imageProvider =
            imageRef.value?.let {
                ImageProvider(it)
            } ?: ImageProvider(Drawables.imagePlaceholder)

        // The scheme follows the image's brightness, so GlanceTheme.colors.onBackground in the
        // title contrasts with whatever image loaded.
        Theme(isBitmapDominantColorDark.value) {
            Background(imageProvider, onClick) {
                Box(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .cornerRadius(28.dp)
                        .background(ImageProvider(overlay), ContentScale.FillBounds),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // With CenterStart alignment, this 20 dp shade lies along the start edge
                    // underneath the content.
                    Box(
                        modifier = GlanceModifier
                            .fillMaxHeight()
                            .width(20.dp)
                            .background(ImageProvider(Drawables.edgeShade)),
                    ) { }
                    content()
                }
            }
        }
    }

    @Composable
    fun PlusButton(onClick: Action) {
        val backgroundColor = if (onClick != null) Ids.plusButtonBackground else Ids.plusButtonBackgroundInactive
        // The outer 48 dp box is the touch target; its 10 dp padding leaves 48 − 2 × 10 = 28 dp
        // for the inner box, whose 28 dp corner radius rounds it fully.
        Column(
            modifier = GlanceModifier
                .size(48.dp)
                .padding(10.dp)
                .clickable(onClick),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = GlanceModifier
                    .size(28.dp)
                    .cornerRadius(28.dp)
                    .background(backgroundColor)
                    .padding(4.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    provider = ImageProvider(Drawables.plusIcon),
                    contentDescription = null,
                )
            }
        }
    }

    @Composable
    fun QuickAddWidget(
        list: ListModel?,
        showPlusButton: Boolean,
    ) {
        val context = LocalContext.current
        val appListModel = list ?: DefaultListSource.defaultList()
        val bgImage = appListModel.imageUrl
        // A list without an imageUrl passes a null URI, which makes BackgroundImage load the
        // default list background.
        val backgroundImageUri = if (bgImage != null) Uri.parse(bgImage) else null
        val title = appListModel.name

        // Tapping the body and tapping the plus button build the same list launch intent and
        // differ only in the third argument, false here and true for the button.
        BackgroundImage(
            backgroundImageUri,
            ListLaunchIntents.createListLaunchIntent(context, appListModel, false, TAG_OR_DEFAULT),
        ) {
            Column(
                modifier = GlanceModifier.fillMaxSize(),
                verticalAlignment = Alignment.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    modifier = GlanceModifier
                        .fillMaxWidth()
                        .padding(start = 2.dp, top = 2.dp, end = 2.dp)
                        .visibility(if (showPlusButton) Visibility.Visible else Visibility.Gone),
                    horizontalAlignment = Alignment.End,
                ) {
                    PlusButton(ListLaunchIntents.createListLaunchIntent(context, appListModel, true, TAG_OR_DEFAULT))
                }
                // The weighted spacer takes all leftover height, which pushes the title to the
                // bottom edge.
                Spacer(modifier = GlanceModifier.defaultWeight())
                Text(
                    text = title,
                    modifier = GlanceModifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 14.dp),
                    style = TextStyle(
                        color = GlanceTheme.colors.onBackground,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    ),
                    maxLines = 2,
                )
            }
        }
    }

    @Composable
    fun SignInWidget() {
        val context = LocalContext.current
        // The sign-in view always uses the light-image scheme, because its background is a fixed
        // drawable and nothing about it is analyzed.
        Theme(false) {
            Background(
                ImageProvider(Drawables.signInBackground),
                AppLaunchIntents.createLaunchIntent(context, TAG_OR_DEFAULT),
            ) {
                // The Box stacks the column and the text. The column puts the plus button at the
                // top end, while the text stays centered over the full area.
                Box(
                    modifier = GlanceModifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Column(
                        modifier = GlanceModifier
                            .fillMaxSize()
                            .padding(2.dp),
                        verticalAlignment = Alignment.Top,
                        horizontalAlignment = Alignment.End,
                    ) {
                        // The button uses the same app-launch intent as the background, so every
                        // tap on this view opens the app.
                        PlusButton(AppLaunchIntents.createLaunchIntent(context, TAG_OR_DEFAULT))
                        Spacer(modifier = GlanceModifier.defaultWeight())
                    }
                    Text(
                        text = LocalContext.current.getString(Strings.signInPrompt),
                        modifier = GlanceModifier.fillMaxWidth()
                            .padding(start = 24.dp, top = 20.dp, end = 24.dp, bottom = 20.dp),
                        style = TextStyle(
                            color = ColorProvider(Color(context.getColor(Ids.signInText))),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        ),
                        maxLines = 3,
                    )
                }
            }
        }
    }

    @Composable
    fun Theme(
        isDark: Boolean,
        content: @Composable () -> Unit,
    ) {
        // Both schemes come from WidgetColorSchemes; only the boolean passed by the caller decides
        // which one is used.
        GlanceTheme(
            colors = if (isDark) WidgetColorSchemes.forDarkImage() else WidgetColorSchemes.forLightImage(),
            content = content,
        )
    }

    @Composable
    fun WidgetScaffold(
        authState: AuthState,
        list: ListModel?,
        showPlusButton: Boolean,
    ) {
        // Only AUTHENTICATED and UNKNOWN show the list; every other AuthState value shows the
        // sign-in prompt.
        when (authState) {
            AuthState.AUTHENTICATED,
            AuthState.UNKNOWN, ->
                QuickAddWidget(list, showPlusButton)
            else ->
                SignInWidget()
        }
    }
}
