package unsigned

/**
 * Compares two Ints as unsigned 32-bit values.
 */
fun uintCompare(a: Int, b: Int): Int = Integer.compareUnsigned(a, b)

/**
 * Compares two Longs as unsigned 64-bit values.
 */
fun ulongCompare(a: Long, b: Long): Int = java.lang.Long.compareUnsigned(a, b)

/**
 * The Long's bits as an unsigned number in the given radix.
 */
fun ulongToString(value: Long, radix: Int): String = java.lang.Long.toUnsignedString(value, radix)
