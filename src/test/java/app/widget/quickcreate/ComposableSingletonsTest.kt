package app.widget.quickcreate

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComposableSingletonsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun lambdasShowTitleIconAndThemeLabel() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            ComposableSingletons.lambda1()
            ComposableSingletons.lambda2()
            ComposableSingletons.lambda3()
        }
        compose.onNodeWithText("Quick create").assertExists()
        compose.onNodeWithText("Theme").assertExists()
    }
}
