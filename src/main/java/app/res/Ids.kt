/*
 * Names the quick add widget's colour resources, with separate active and inactive backgrounds for
 * the plus button.
 */
package app.res

import com.renvarix.superlist.R

/**
 * Colour ids of the quick add widget.
 */
object Ids {
    val plusButtonBackground = R.color.plus_button_background
    val plusButtonBackgroundInactive = R.color.plus_button_background_inactive
    val signInText = R.color.sign_in_text
}
