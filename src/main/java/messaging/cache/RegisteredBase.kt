package messaging.cache

import io.flutter.plugin.common.BinaryMessenger

/**
 * Base of the objects that are registered by id and shared with the host app through [messenger].
 */
abstract class RegisteredBase(
    val messenger: BinaryMessenger,
    val id: String,
    val trackingId: String,
    val trackingLookup: RegistryLookup,
) {
    /**
     * Releases what the object holds; RegisteredObject checks that it is no longer registered.
     */
    open fun destroy() {}

    /**
     * Finds the registry that tracks an object.
     */
    interface RegistryLookup
}
