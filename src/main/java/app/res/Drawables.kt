/*
 * Gives the widgets' drawable resource ids one shared set of names, so widget code never touches
 * the generated ids directly. Each property is an int resource id, read when Drawables is first
 * used.
 */
package app.res

import com.renvarix.superlist.R

/**
 * Drawable ids the widgets use.
 */
object Drawables {
    val defaultListBackground = R.drawable.default_list_background
    val overlayForDarkImage = R.drawable.overlay_for_dark_image
    val overlayForLightImage = R.drawable.overlay_for_light_image
    val imagePlaceholder = R.drawable.image_placeholder
    val edgeShade = R.drawable.edge_shade
    val plusIcon = R.drawable.plus_icon
    val signInBackground = R.drawable.sign_in_background
    val taskIcon = R.drawable.task_icon
    val listIcon = R.drawable.list_icon
    val talkIconDark = R.drawable.talk_icon_dark
    val talkIconLight = R.drawable.talk_icon_light
}
