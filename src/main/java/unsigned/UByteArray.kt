/*
 * Presents a ByteArray as a Collection of UByte, converting elements on read and comparing raw
 * bytes on search; the wrapper and its iterator share the caller's array, so setAt writes show
 * through both.
 */
package unsigned

@JvmInline
value class UByteArray(
    val storage: ByteArray,
) : Collection<UByte> {

    constructor(size: Int) : this(ByteArray(size))

    override val size: Int
        get() = storage.size

    /**
     * Search compares raw bits, so looking for 255 matches a stored -1.
     */
    override fun contains(element: UByte): Boolean = storage.contains(element.toByte())

    override fun containsAll(elements: Collection<UByte>): Boolean {
        // Elements may arrive from untyped callers, so each one is type-checked.
        return (elements as Collection<*>).all { it is UByte && storage.contains(it.toByte()) }
    }

    override fun isEmpty(): Boolean {
        return storage.size == 0
    }

    override fun iterator(): Iterator<UByte> {
        return UByteArrayIterator(storage)
    }

    fun getAt(i: Int): UByte {
        return storage[i].toUByte()
    }

    fun setAt(
        i: Int,
        b: Byte,
    ) {
        // Takes a signed Byte; after storing -1, getAt(i) returns 255.
        storage[i] = b
    }

    class UByteArrayIterator(
        val array: ByteArray,
    ) : Iterator<UByte> {
        var index: Int = 0

        override fun hasNext(): Boolean {
            return index < array.size
        }

        override fun next(): UByte {
            val i = index
            // Reading past the end throws, with the failing index as message.
            if (i >= array.size) throw NoSuchElementException("$index")
            index = i + 1
            return array[i].toUByte()
        }
    }
}
