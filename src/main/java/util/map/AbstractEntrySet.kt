package util.map

internal abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {

    /**
     * Checks if the [entry] is contained in this set.
     */
    abstract fun containsEntry(entry: Map.Entry<K, V>): Boolean

    /**
     * Removes the [entry] from this set.
     */
    abstract fun removeEntry(entry: Map.Entry<K, V>): Boolean

    /**
     * These are final so membership and removal always go through containsEntry and removeEntry,
     * which accept any Map.Entry.
     */
    final override fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    final override fun remove(element: E): Boolean {
        return removeEntry(element)
    }

}
