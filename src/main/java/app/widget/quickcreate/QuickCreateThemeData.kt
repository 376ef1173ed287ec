/*
 * Holds the colors and dark flag for one widget theme.
 */
package app.widget.quickcreate

import androidx.compose.ui.graphics.Color

data class QuickCreateThemeData(
    val isDark: Boolean,
    val backgroundDefault: Color,
    val backgroundOverlay2: Color,
    val textPrimary: Color,
)
