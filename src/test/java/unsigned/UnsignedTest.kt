/*
 * Tests that UInt, ULong, UIntArray and UByteArray read stored signed bits as unsigned values.
 * Order and text are unsigned: -1 is all ones and reads as 4294967295 or 18446744073709551615. The
 * arrays store raw bits, answer contains and containsAll, map through their values, and throw past
 * their last element or index.
 */
package unsigned

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class UnsignedTest {
    @Test
    fun orderAndTextAreUnsigned() {
        assertTrue(UInt(-1) > UInt(1))
        // The set high bit of Int.MIN_VALUE reads as 2^31 = 2147483648, one more than
        // Int.MAX_VALUE.
        assertTrue(UInt(Int.MIN_VALUE) > UInt(Int.MAX_VALUE))
        assertEquals("4294967295", UInt(-1).toString())
        assertTrue(ULong(-1) > ULong(1))
        assertTrue(ULong(Long.MIN_VALUE) > ULong(Long.MAX_VALUE))
        assertEquals("18446744073709551615", ULong(-1).toString())
        // Long.MIN_VALUE's lone high bit reads as 2^63.
        assertEquals("9223372036854775808", ULong(Long.MIN_VALUE).toString())
    }

    @Test
    fun uintArrayHoldsBitsAndIterates() {
        val array = UIntArray(intArrayOf(7, -1))
        assertEquals(2, array.size)
        assertTrue(UInt(-1) in array)
        assertTrue(array.containsAll(listOf(UInt(7), UInt(-1))))
        assertFalse(array.containsAll(listOf(UInt(7), UInt(8))))
        // setAt takes the signed Int bits; getAt then reads them back as the unsigned 8.
        array.setAt(0, 8)
        assertEquals("8", array.getAt(0).toString())
        // The stored -1 prints as 4294967295.
        assertEquals(listOf("8", "4294967295"), array.map { it.toString() })
        val iterator = array.iterator()
        repeat(2) { iterator.next() }
        assertThrows(NoSuchElementException::class.java) { iterator.next() }
        assertThrows(IndexOutOfBoundsException::class.java) { array.getAt(2) }
    }

    @Test
    fun ubyteArrayHoldsBitsAndIterates() {
        // A new array is zero-filled, so the one untouched element reads 0.
        val array = UByteArray(2)
        // The byte bits of -1 read back as 255.
        array.setAt(1, -1)
        assertEquals(listOf(0, 255), array.map { it.toInt() })
        assertTrue(255.toUByte() in array)
        assertTrue(array.containsAll(listOf(0.toUByte(), 255.toUByte())))
        assertFalse(array.containsAll(listOf(1.toUByte())))
        assertEquals(255.toUByte(), array.getAt(1))
        assertFalse(array.isEmpty())
        val iterator = array.iterator()
        repeat(2) { iterator.next() }
        assertThrows(NoSuchElementException::class.java) { iterator.next() }
        // Writing past the end throws, just as reading does.
        assertThrows(IndexOutOfBoundsException::class.java) { array.setAt(2, 0) }
    }
}
