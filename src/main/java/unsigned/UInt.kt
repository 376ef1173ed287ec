package unsigned

/**
 * Bits stored in a signed Int; Int -1 prints as 4294967295.
 */
@JvmInline
value class UInt(
    val value: Int,
) : Comparable<UInt> {
    override operator fun compareTo(other: UInt): Int = uintCompare(
        this.value,
        other.value
    )

    // Unsigned decimal form of the stored bits.
    override fun toString(): String = (value.toLong() and 0xFFFFFFFFL).toString()

    companion object
}
