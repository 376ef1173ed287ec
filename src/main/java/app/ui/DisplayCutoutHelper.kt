/*
 * Thin wrappers that each return one side of a display cutout's safe inset, as the platform
 * reports it.
 */
package app.ui

import android.view.DisplayCutout

object DisplayCutoutHelper {
    fun bottomInset(displayCutout: DisplayCutout): Int = displayCutout.safeInsetBottom
    fun leftInset(displayCutout: DisplayCutout): Int = displayCutout.safeInsetLeft
    fun rightInset(displayCutout: DisplayCutout): Int = displayCutout.safeInsetRight
    fun topInset(displayCutout: DisplayCutout): Int = displayCutout.safeInsetTop
}
