/*
 * Resource ids for the sign-in prompt, title and label texts. imageDescription points at the
 * add-task description resource.
 */
package app.res

import com.renvarix.superlist.R

/**
 * String ids the quick add widget and its composables use.
 */
object Strings {
    val signInPrompt = R.string.sign_in_prompt
    val imageDescription = R.string.add_task_description
    val titleText = R.string.quick_add_configuration_title
    val labelText = R.string.quick_add_configuration_list_label
}
