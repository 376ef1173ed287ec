/*
 * Keeps one CacheRegistries per messenger in a WeakHashMap, so an entry can go once the messenger
 * is no longer referenced elsewhere. Within it, each registry id gets its own reference-count map
 * and instance map. Both maps are created empty on first request and then always returned as the
 * same objects.
 */
package messaging.cache

import io.flutter.plugin.common.BinaryMessenger
import java.util.WeakHashMap

/**
 * The reference counts and instances of a messenger's registries, kept by registry id, so every
 * Registry of one messenger and id shares them.
 */
class CacheRegistries private constructor() {
    private val refCounts = HashMap<String, MutableMap<String, Int>>()
    private val instances = HashMap<String, MutableMap<String, RegisteredObject>>()

    @Synchronized
    fun refCountsFor(registryId: String): MutableMap<String, Int> = refCounts.getOrPut(registryId) { HashMap() }

    @Synchronized
    fun instancesFor(registryId: String): MutableMap<String, RegisteredObject> =
        instances.getOrPut(registryId) { HashMap() }

    companion object {
        private val byMessenger = WeakHashMap<BinaryMessenger, CacheRegistries>()

        fun forMessenger(messenger: BinaryMessenger): CacheRegistries =
            synchronized(byMessenger) { byMessenger.getOrPut(messenger) { CacheRegistries() } }
    }
}
