/*
 * Checks that AbstractEntrySet sends contains and remove through containsEntry and removeEntry,
 * which are implemented here over a plain map. Each such call is logged in calls, so the test can
 * assert which of the two methods ran and how often.
 */
package util.map

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AbstractEntrySetTest {
    /** An entry set over a map, as a map's entries view would be. */
    private class Entries(val map: MutableMap<String, Int>) : AbstractEntrySet<MutableMap.MutableEntry<String, Int>, String, Int>() {
        /**
         * Each containsEntry and removeEntry call appends its name, in call order.
         */
        val calls = mutableListOf<String>()
        override val size get() = map.size
        override fun add(element: MutableMap.MutableEntry<String, Int>) = throw UnsupportedOperationException()
        override fun iterator() = map.entries.iterator()
        /**
         * True only when the key maps to exactly this value, so ("a", 2) isn't contained.
         */
        override fun containsEntry(entry: Map.Entry<String, Int>) = (map[entry.key] == entry.value).also { calls += "contains" }
        /**
         * The two-argument remove deletes the key only while it still maps to this value.
         */
        override fun removeEntry(entry: Map.Entry<String, Int>) = map.remove(entry.key, entry.value).also { calls += "remove" }
    }

    @Test
    fun containsAndRemoveGoThroughTheEntryMethods() {
        val entries = Entries(mutableMapOf("a" to 1))
        val entry = java.util.AbstractMap.SimpleEntry("a", 1)
        assertTrue(entry in entries)
        assertFalse(java.util.AbstractMap.SimpleEntry("a", 2) in entries)
        assertTrue(entries.remove(entry))
        assertEquals(emptyMap<String, Int>(), entries.map)
        // Two contains from the two in checks, then one remove: remove doesn't call containsEntry
        // first.
        assertEquals(listOf("contains", "contains", "remove"), entries.calls)
    }
}
