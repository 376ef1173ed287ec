/*
 * Supplies two Glance composable lambdas: an empty placeholder and a padded plus image whose
 * description is read from the current context's strings.
 */
package quickadd

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.padding
import app.res.Drawables
import app.res.Strings

object WidgetComposables {
    val placeholderLambda: @Composable () -> Unit = {
    }

    /**
     * The ColumnScope receiver means this can only be invoked inside a Glance Column.
     */
    val plusIconLambda: @Composable ColumnScope.() -> Unit = {
        Image(
            ImageProvider(Drawables.plusIcon),
            LocalContext.current.getString(Strings.imageDescription),
            GlanceModifier.padding(20.dp),
        )
    }
}
