package quickadd

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import res.Strings

internal object ConfigurationComposables {

    /**
     * W.a_2.a and V.a_2.a are shown in their own files; an empty description means no text is
     * announced for this icon.
     */
    internal val iconLambda: @Composable () -> Unit = {
        Icon(W.a_2.a(V.a_2.a), "")
    }

    /**
     * The h6 style is copied with onSurface, so the title tracks the current theme's surface
     * colour.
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
