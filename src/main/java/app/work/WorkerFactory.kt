/*
 * Subclasses map a class name to a worker class and return null when they have none.
 */
package app.work

/**
 * Finds the worker class for a class name.
 */
abstract class WorkerFactory {
    abstract fun findWorkerClass(className: String): Class<*>?
}
