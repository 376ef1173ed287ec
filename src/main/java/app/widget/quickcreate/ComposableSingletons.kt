/*
 * Holds composable content for the quick create widget: a one-line title that ellipsizes when too
 * long, an add icon, and a theme label in body1 type with the theme's on-surface color. Keeping
 * them as object fields means every caller shares the same lambda instances rather than building
 * new ones.
 */
package app.widget.quickcreate

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import com.renvarix.superlist.R

object ComposableSingletons {
    val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.quick_create_widget_title),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    val iconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = ""
        )
    }

    val themeLabelLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.settings_theme),
            style = MaterialTheme.typography.body1.copy(
                color = MaterialTheme.colors.onSurface
            )
        )
    }
}
