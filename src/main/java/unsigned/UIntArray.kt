/*
 * Presents an IntArray as a Collection of UInt, wrapping elements on read and comparing stored Int
 * bits on search; the wrapper and its iterator share the caller's array, so setAt writes show
 * through both.
 */
package unsigned

@JvmInline
value class UIntArray(
    val storage: IntArray,
) : Collection<UInt> {

    constructor(size: Int) : this(IntArray(size))

    override val size: Int
        get() = storage.size

    override fun contains(element: UInt): Boolean = storage.contains(element.value)

    override fun containsAll(elements: Collection<UInt>): Boolean {
        // Elements may arrive from untyped callers, so each one is type-checked.
        return (elements as Collection<*>).all { it is UInt && storage.contains(it.value) }
    }

    override fun isEmpty(): Boolean {
        return storage.size == 0
    }

    override fun iterator(): Iterator<UInt> {
        return UIntArrayIterator(storage)
    }

    fun getAt(i: Int): UInt {
        return UInt(storage[i])
    }

    fun setAt(
        i: Int,
        value: Int,
    ) {
        // Takes raw Int bits; after setAt(i, -1), getAt(i) prints as 4294967295.
        storage[i] = value
    }

    class UIntArrayIterator(
        val array: IntArray,
    ) : Iterator<UInt> {
        var index: Int = 0

        override fun hasNext(): Boolean {
            return index < array.size
        }

        override fun next(): UInt {
            val i = index
            // Reading past the end throws, with the failing index as message.
            if (i >= array.size) throw NoSuchElementException("$index")
            index = i + 1
            return UInt(array[i])
        }
    }
}
