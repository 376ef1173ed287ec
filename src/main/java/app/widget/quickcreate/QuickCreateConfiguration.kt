/*
 * Defines the themes the quick create widget offers, with light as the default, and the colors for
 * each. themeData maps a chosen theme to its fixed color set. System preference is not in the
 * offered list and has no colors, so passing it throws IllegalStateException.
 */
package app.widget.quickcreate

import androidx.compose.ui.graphics.Color
import app.theme.AppTheme

/**
 * Shared Quick Create configuration.
 */
internal object QuickCreateConfiguration {
    val defaultTheme = AppTheme.LIGHT
    val themes = listOf(
        AppTheme.LIGHT,
        AppTheme.DARK,
        AppTheme.BLACKOUT,
    )

    fun themeData(theme: AppTheme): QuickCreateThemeData {
        return when (theme) {
            AppTheme.SYSTEM_PREFERENCE -> error("Unsupported")
            AppTheme.LIGHT -> lightTheme
            AppTheme.DARK -> darkTheme
            AppTheme.BLACKOUT -> blackoutTheme
        }
    }

    /**
     * The three color sets are built once with the object, so every call for a theme returns the
     * same instance.
     */
    private val lightTheme = QuickCreateThemeData(
        isDark = false,
        backgroundDefault = Color(0xFFFAFAFC),
        backgroundOverlay2 = Color(0x1F6C6C9E),
        textPrimary = Color(0xFF26253B),
    )

    private val darkTheme = QuickCreateThemeData(
        isDark = true,
        backgroundDefault = Color(0xFF232233),
        backgroundOverlay2 = Color(0x12DEDDF9),
        textPrimary = Color(0xFFF7F7FF),
    )

    private val blackoutTheme = QuickCreateThemeData(
        isDark = true,
        backgroundDefault = Color(0xFF000000),
        backgroundOverlay2 = Color(0x1AFFFFFF),
        textPrimary = Color(0xFFFFFFFF),
    )
}
