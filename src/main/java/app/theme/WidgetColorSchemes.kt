/*
 * Builds Glance colour providers from Material 3 schemes, overriding only background and
 * onBackground, so every other colour role keeps the Material default. Each call builds a new
 * provider set.
 */
package app.theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.glance.color.ColorProviders
import androidx.glance.material3.ColorProviders

/**
 * Glance colour schemes for the widgets: the app's light and dark tiles, and the schemes for text
 * over a light or a dark background image.
 */
object WidgetColorSchemes {
    fun lightColors(): ColorProviders =
        ColorProviders(lightColorScheme(background = Color(0xFFFAFAFC), onBackground = Color(0xFF26253B)))

    fun darkColors(): ColorProviders =
        ColorProviders(darkColorScheme(background = Color(0xFF232233), onBackground = Color(0xFFF7F7FF)))

    /**
     * The image schemes pair a plain white or black background with near-black or white text.
     */
    fun forLightImage(): ColorProviders =
        ColorProviders(lightColorScheme(background = Color.White, onBackground = Color(0xFF101018)))

    fun forDarkImage(): ColorProviders =
        ColorProviders(darkColorScheme(background = Color.Black, onBackground = Color.White))
}
