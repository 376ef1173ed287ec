/*
 * Tracks resources to close when an owner is torn down, either anonymously or under a string key,
 * where a new entry replaces the old one and closes it. Once closeAll has run, any resource added
 * later is closed at once instead of being kept. A close that fails is rethrown wrapped in
 * RuntimeException.
 */
package app.viewmodel

/**
 * Registry that closes all registered resources.
 */
internal class CloseableRegistry {
    private val keyedCloseables = mutableMapOf<String, AutoCloseable>()
    private val closeables = mutableSetOf<AutoCloseable>()
    @Volatile
    private var closed = false
    private val lock = LockObject()

    fun addCloseable(closeable: AutoCloseable) {
        if (closed) {
            closeSafely(closeable)
            return
        }
        synchronized(lock) {
            closeables.add(closeable)
        }
    }

    fun putCloseable(key: String, closeable: AutoCloseable) {
        if (closed) {
            closeSafely(closeable)
            return
        }
        // The swap happens under the lock, but the replaced resource is closed outside it; when
        // the key was new, put returns null and nothing is closed.
        val oldCloseable = synchronized(lock) {
            keyedCloseables.put(key, closeable)
        }
        closeSafely(oldCloseable)
    }

    fun closeAll() {
        if (closed) return
        closed = true

        synchronized(lock) {
            keyedCloseables.values.forEach { closeSafely(it) }
            closeables.forEach { closeSafely(it) }
            closeables.clear()
        }
    }

    private fun closeSafely(closeable: AutoCloseable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    fun getCloseable(key: String): AutoCloseable? {
        synchronized(lock) {
            return keyedCloseables[key]
        }
    }
}
