/*
 * Holds three composable lambdas for a configuration screen, an add icon, a title and a label,
 * that callers can pass as slot content; the text comes from app string resources.
 */
package quickadd

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import app.res.Strings

internal object ConfigurationComposables {

    /**
     * An empty description means no text is announced for this icon.
     */
    internal val iconLambda: @Composable () -> Unit = {
        Icon(Icons.Default.Add, "")
    }

    /**
     * The h6 style is copied with the onSurface color, so the title follows the theme's surface
     * contrast.
     */
    internal val titleLambda: @Composable () -> Unit = {
        Text(
            stringResource(Strings.titleText),
            style = MaterialTheme.typography.h6.copy(
                color = MaterialTheme.colors.onSurface,
            ),
        )
    }

    internal val labelLambda: @Composable () -> Unit = {
        Text(stringResource(Strings.labelText))
    }
}
