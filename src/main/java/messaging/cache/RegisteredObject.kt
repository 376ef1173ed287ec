package messaging.cache

import io.flutter.plugin.common.BinaryMessenger

/**
 * Super class for all registered objects. Implements reference counting for automatic disposal when unused.
 *
 * @param messenger the messenger for this object.
 * @param id the id of this object.
 * @param trackingId the tracking id of this object.
 */
abstract class RegisteredObject(messenger: BinaryMessenger, id: String, trackingId: String, trackingLookup: RegisteredBase.RegistryLookup) : RegisteredBase(messenger, id, trackingId, trackingLookup){
    /**
     * Handles the disposal of this object.
     */
    override fun destroy() {
        super.destroy()

        // Make sure the object is not registered.
        if(registry().find(id) != null){
            // Objects must be disposed through Registry.release, which removes them from instances
            // before calling destroy.
            throw IllegalStateException("`destroy` was called while the object was still registered.")
        }
    }

    abstract fun registry(): Registry

    /**
     * Registry for this type of registered object. Manages a collection of objects and reference counting.
     */
    class Registry(messenger: BinaryMessenger, registryId: String){
        /**
         * Reference count for registered objects.
         */
        val refCounts = CacheRegistries.forMessenger(messenger).refCountsFor(registryId)

        /**
         * All instances of registered objects.
         */
        val instances = CacheRegistries.forMessenger(messenger).instancesFor(registryId)

        fun find(id : String) = instances[id]

        /**
         * Obtains or creates the registered object with the given [id] and increments its reference count.
         *
         * @param id the id of the desired registered object.
         * @param factory how to create the object when it does not exist.
         */
        fun acquire(id: String, factory: () -> RegisteredObject): RegisteredObject {
            synchronized(instances) {
                var ret = instances[id]
                if (ret == null) {
                    // The factory runs while holding the lock on instances, so two acquire calls
                    // on the same map cannot both create an object for one id.
                    ret = factory()
                    instances[id] = ret
                    // A new entry starts at 0 so the increment below makes its first count 1.
                    refCounts[id] = 0
                }

                // Only increment the reference count if we found or created the object.
                refCounts[id] = refCounts[id]!! + 1
                return ret
            }
        }

        /**
         * Decrements the reference count for this object. If the reference count becomes zero, this object will be removed from the objects collections and destroyed.
         */
        fun release(id: String): RegisteredObject? {
            synchronized(instances) {
                val existing = instances[id]
                if (existing != null) {
                    val refCount = refCounts[id]
                    // A count of 1 means this is the last reference; any other count is
                    // decremented, e.g. 3 becomes 2.
                    if (refCount == null || refCount != 1) {
                        refCounts[id] = refCounts[id]!! - 1
                    } else {
                        refCounts.remove(id)
                        val removed = instances.remove(id)
                        // Removal from instances must come before destroy, because destroy throws
                        // if find still returns this id.
                        removed?.destroy()
                    }
                }
                // Returns the object even when it was just destroyed, and null for an unknown id.
                return existing
            }
        }
    }
}
