/*
 * Finds the activity or input method service behind a context by walking down its chain of context
 * wrappers.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.inputmethodservice.InputMethodService

object UiContextResolver {
    fun findUiContext(context: Context): Context {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity || c is InputMethodService) return c
            // A wrapper with no base context ends the walk and is returned itself.
            if (c.baseContext == null) return c
            c = c.baseContext
        }
        throw IllegalArgumentException("Context $context is not a UiContext")
    }
}
