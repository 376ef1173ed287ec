/*
 * Checks two things. A RemoteViews built by the factory keeps the given layout, and its inflated
 * root carries the given view id. It also checks that SizeMode's values() and allValues() list the
 * same modes in the same order, and that every ViewIds field holds the number its own name spells.
 */
package app.widget2

import android.widget.FrameLayout
import androidx.glance.appwidget.R
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteViewsFactoryTest {
    @Test
    fun remoteViewsUseTheLayoutAndRootViewId() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val views = RemoteViewsFactory.INSTANCE.createRemoteViews(context.packageName, R.layout.glance_default_loading_layout, ViewIds.resId7f0a00c1)
        assertEquals(R.layout.glance_default_loading_layout, views.layoutId)
        // Applying the views inflates the layout into a throwaway FrameLayout parent; the returned
        // root view's id must be the root view id passed to the factory.
        assertEquals(ViewIds.resId7f0a00c1, views.apply(context, FrameLayout(context)).id)
    }

    @Test
    fun sizeModesInOrderAndIdsKeepTheirNumbers() {
        assertEquals(SizeMode.values().toList(), SizeMode.allValues().toList())
        for (field in ViewIds::class.java.fields) {
            // The name after "resId", read as hexadecimal, is parsed through Long and narrowed to
            // Int, so a value above Int.MAX_VALUE wraps to the same negative Int the field stores;
            // the field name is the failure message.
            assertEquals(field.name, field.name.removePrefix("resId").toLong(16).toInt(), field.getInt(null))
        }
    }
}
