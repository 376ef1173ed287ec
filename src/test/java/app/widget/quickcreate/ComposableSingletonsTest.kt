/*
 * Composes the three shared lambdas through Launcher and expects their rendered texts in call
 * order: the title, the icon's text form and the theme label.
 */
package app.widget.quickcreate

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Launcher

@RunWith(RobolectricTestRunner::class)
class ComposableSingletonsTest {
    @Test
    fun lambdasShowTitleIconAndThemeLabel() {
        assertEquals(
            listOf("Quick create", "image: ", "Theme"),
            Launcher.composed {
                ComposableSingletons.titleLambda()
                ComposableSingletons.iconLambda()
                ComposableSingletons.themeLabelLambda()
            },
        )
    }
}
