/*
 * Reports whether the given activity is in multi-window mode.
 */
package app.ui

import android.app.Activity

object MultiWindowHelper {
    fun isInMultiWindow(activity: Activity): Boolean = activity.isInMultiWindowMode
}
