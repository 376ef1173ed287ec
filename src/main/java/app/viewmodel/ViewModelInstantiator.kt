/*
 * Builds a ViewModel by reflection. A class without an accessible no-argument constructor, or
 * whose constructor throws, surfaces as a RuntimeException naming the class.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel

internal object ViewModelInstantiator {
    /**
     * Creates the ViewModel through its no-argument constructor.
     */
    fun <T : ViewModel> createViewModel(modelClass: Class<T>): T {
        try {
            return modelClass.getDeclaredConstructor().newInstance()
        } catch (e: ReflectiveOperationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }
}
