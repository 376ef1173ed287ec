/*
 * Fills the given point with the display's real size.
 */
package app.ui

import android.graphics.Point
import android.view.Display

object DisplayHelper {
    fun readRealSize(display: Display, point: Point) = display.getRealSize(point)
}
