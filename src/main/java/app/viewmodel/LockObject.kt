package app.viewmodel

/**
 * Monitor that guards a CloseableRegistry's collections.
 */
internal class LockObject
