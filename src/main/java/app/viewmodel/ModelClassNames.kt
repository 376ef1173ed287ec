package app.viewmodel

import kotlin.reflect.KClass

/**
 * Name used to identify a model class.
 */
fun KClass<*>.modelClassName(): String? = qualifiedName
