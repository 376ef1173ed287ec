/*
 * Covers the view model plumbing: the factory building models through their no-argument
 * constructor, the closeable registry's close-once and late-close rules, the closeable coroutine
 * scope cancelling its jobs, and the class name helper.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ViewModelsTest {
    class Counter : ViewModel()

    class NeedsArgument(val name: String) : ViewModel()

    @Test
    fun factoryCreatesThroughNoArgumentConstructor() {
        assertNotNull(ViewModelProvider(ViewModelStore(), ViewModelFactory)[Counter::class.java])
        /**
         * NeedsArgument has only a String constructor, so reflective creation fails and the
         * wrapped RuntimeException is expected.
         */
        val error = assertThrows(RuntimeException::class.java) {
            ViewModelProvider(ViewModelStore(), ViewModelFactory)[NeedsArgument::class.java]
        }
        assertTrue(error.message!!.contains("Cannot create an instance of"))
    }

    private class Counted : AutoCloseable {
        var closes = 0
        override fun close() { closes++ }
    }

    @Test
    fun closeAllClosesEachAddedAndKeyedOnce() {
        val registry = CloseableRegistry()
        val added = Counted()
        val keyed = Counted()
        registry.addCloseable(added)
        registry.putCloseable("key", keyed)
        registry.closeAll()
        // The second closeAll must not close anything again, so each count stays at 1.
        registry.closeAll()
        assertEquals(listOf(1, 1), listOf(added.closes, keyed.closes))
    }

    @Test
    fun replacedKeyClosesTheOldOneAndLateOnesCloseAtOnce() {
        val registry = CloseableRegistry()
        val old = Counted()
        val new = Counted()
        registry.putCloseable("key", old)
        // Putting a new value under a used key closes the old one at once and keeps the new one
        // open.
        registry.putCloseable("key", new)
        assertEquals(listOf(1, 0), listOf(old.closes, new.closes))
        assertEquals(new, registry.getCloseable("key"))

        registry.closeAll()
        val late = Counted()
        val lateKeyed = Counted()
        // Once closeAll has run, anything added or put later is closed immediately instead of
        // being kept.
        registry.addCloseable(late)
        registry.putCloseable("other", lateKeyed)
        assertEquals(listOf(1, 1), listOf(late.closes, lateKeyed.closes))
    }

    @Test
    fun closingTheScopeCancelsItsCoroutines() {
        val scope = CloseableCoroutineScope(Job() + Dispatchers.Default)
        val running = scope.launch { awaitCancellation() }
        scope.close()
        assertTrue(running.isCancelled)
    }

    @Test
    fun modelClassNameIsTheQualifiedName() {
        // The expected name uses a dot before the nested class, not the $ of the binary class
        // name.
        assertEquals("app.viewmodel.ViewModelsTest.Counter", Counter::class.modelClassName())
    }
}
