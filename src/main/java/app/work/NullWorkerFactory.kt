/*
 * Worker factory that returns null for every class name.
 */
package app.work

object NullWorkerFactory : WorkerFactory() {
    override fun findWorkerClass(className: String): Nothing? {
        return null
    }
}
