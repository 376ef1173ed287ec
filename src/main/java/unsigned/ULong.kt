/*
 * Wraps a Long; ordering comes from ulongCompare, base-10 text from ulongToString.
 */
package unsigned

@JvmInline
value class ULong(
    val value: Long,
) : Comparable<ULong> {
    override operator fun compareTo(other: ULong): Int = ulongCompare(
        this.value,
        other.value
    )

    override fun toString(): String = ulongToString(value, 10)

    companion object
}
