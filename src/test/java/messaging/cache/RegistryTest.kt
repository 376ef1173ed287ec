/*
 * Tests the reference-counted RegisteredObject.Registry. Acquire runs the factory only for an id
 * that isn't registered yet and counts each call. Release counts down and destroys the object on
 * the last reference. Registries built from the same messenger instance and name share their
 * objects, and destroying an object that is still registered throws.
 */
package messaging.cache

import io.flutter.plugin.common.BinaryMessenger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class RegistryTest {
    /**
     * Registries are told apart by this instance, so a second empty messenger sees none of these
     * objects.
     */
    private val messenger = object : BinaryMessenger {}
    private val lookup = object : RegisteredBase.RegistryLookup {}

    /**
     * A registered object that notes, when destroyed, whether its registry could still find it.
     */
    private class Thing(val registry: RegisteredObject.Registry, messenger: BinaryMessenger, id: String, lookup: RegisteredBase.RegistryLookup) :
        RegisteredObject(messenger, id, id, lookup) {
        var registeredWhenDestroyed: Boolean? = null
        override fun registry() = registry
        override fun destroy() {
            // Recorded before super.destroy(), which is where destroying a still-registered object
            // throws.
            registeredWhenDestroyed = registry.find(id) != null
            super.destroy()
        }
    }

    /**
     * The inner call goes to the registry's own two-argument acquire; the cast holds because every
     * object here comes from this factory.
     */
    private fun RegisteredObject.Registry.acquire(id: String) = acquire(id) { Thing(this, messenger, id, lookup) } as Thing

    @Test
    fun acquireCreatesOnceAndReleaseDestroysOnTheLastReference() {
        val registry = RegisteredObject.Registry(messenger, "things")
        val thing = registry.acquire("a")
        assertSame(thing, registry.acquire("a"))
        // The second acquire returned the same object and raised the count from 1 to 2.
        assertEquals(2, registry.refCounts["a"])

        assertSame(thing, registry.release("a"))
        assertEquals(1, registry.refCounts["a"])
        // Null means destroy hasn't run: one reference is left.
        assertNull(thing.registeredWhenDestroyed)

        assertSame(thing, registry.release("a"))
        // False shows the registry dropped the object before destroying it.
        assertEquals(false, thing.registeredWhenDestroyed)
        assertNull(registry.find("a"))
        assertNull(registry.refCounts["a"])
        // Releasing an id that holds no reference returns null.
        assertNull(registry.release("a"))
    }

    @Test
    fun registriesOfOneMessengerAndIdShareTheirObjects() {
        val thing = RegisteredObject.Registry(messenger, "things").acquire("a")
        assertSame(thing, RegisteredObject.Registry(messenger, "things").find("a"))
        assertNull(RegisteredObject.Registry(messenger, "others").find("a"))
        assertNull(RegisteredObject.Registry(object : BinaryMessenger {}, "things").find("a"))
    }

    @Test
    fun destroyWhileRegisteredThrows() {
        val thing = RegisteredObject.Registry(messenger, "things").acquire("a")
        // The object is still registered, so its own destroy throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { thing.destroy() }
    }
}
