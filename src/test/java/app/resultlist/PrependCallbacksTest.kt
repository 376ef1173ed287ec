/*
 * Checks every prepend callback class by reflection, creating each from its name with a results
 * list and a recording reply. On success each callback puts its value at the front of the list and
 * replies with that list. On failure it replies with the wrapped error and leaves the list alone.
 * A value of the wrong type throws before anything changes.
 */
package app.resultlist

import io.flutter.plugin.common.BasicMessageChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrependCallbacksTest {
    /**
     * "Child" to 5 gives ChildPrependCallbackOne through ChildPrependCallbackFive. The counts add
     * up to 33 generated names, plus 3 fixed ones, 36 in all.
     */
    private val names = listOf("Child" to 5, "EmptyChild" to 3, "Empty" to 8, "Item" to 7, "ItemChild" to 5, "String" to 5)
        .flatMap { (kind, count) -> listOf("One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight").take(count).map { "${kind}PrependCallback$it" } } +
        listOf("ListPrependCallbackOne", "ResultPrependCallbackOne", "UnitChildPrependCallback")

    private class Reply : BasicMessageChannel.Reply<Any?> {
        val sent = mutableListOf<Any?>()
        override fun reply(reply: Any?) { sent += reply }
    }

    private fun create(name: String, results: ArrayList<Any?>, reply: Reply): Any =
        Class.forName("app.resultlist.$name").getConstructor(ArrayList::class.java, BasicMessageChannel.Reply::class.java).newInstance(results, reply)

    /** A value of the type the callback takes. */
    private fun valueFor(callback: Any): Any {
        // The parameter type of the single addFirstAndNotify method decides the sample. A String
        // or List gets a literal value, and any other type is built through its no-argument
        // constructor.
        val type = callback.javaClass.methods.single { it.name == "addFirstAndNotify" }.parameterTypes[0]
        return when (type) {
            String::class.java -> "text"
            List::class.java -> listOf(1, 2)
            else -> type.getConstructor().newInstance()
        }
    }

    @Test
    fun everyCallbackPutsItsResultFirstAndReplies() {
        for (name in names) {
            val results = arrayListOf<Any?>("earlier")
            val reply = Reply()
            val callback = create(name, results, reply)
            // Result callbacks receive a value that must end up at index 0. VoidResult callbacks
            // receive nothing, so null is expected in front of "earlier".
            val value = if (callback is Messages.Result) valueFor(callback).also { callback.onSuccess(it) } else null
            if (callback is Messages.VoidResult) callback.onSuccess()
            assertEquals(name, listOf(value, "earlier"), results)
            // assertSame demands that the reply is the results list itself, and single() that
            // exactly one reply was sent.
            assertSame(name, results, reply.sent.single())
        }
    }

    @Test
    fun failureRepliesWithTheWrappedErrorAndLeavesTheListAlone() {
        for (name in names) {
            val results = arrayListOf<Any?>("earlier")
            val reply = Reply()
            val callback = create(name, results, reply)
            val error = IllegalStateException("boom")
            if (callback is Messages.Result) callback.onFailure(error) else (callback as Messages.VoidResult).onFailure(error)
            val sent = reply.sent.single() as List<*>
            // Only the first two entries are compared, because the third holds a stack trace that
            // varies between runs.
            assertEquals(name, listOf("java.lang.IllegalStateException: boom", "IllegalStateException"), sent.take(2))
            assertEquals(name, listOf("earlier"), results)
        }
    }

    @Test
    fun wrongTypeThrowsClassCastException() {
        val reply = Reply()
        val results = arrayListOf<Any?>()
        assertThrows(ClassCastException::class.java) { ItemPrependCallbackOne(results, reply).onSuccess("not an item") }
        assertThrows(ClassCastException::class.java) { StringPrependCallbackOne(results, reply).onSuccess(Messages.ItemMessage()) }
        // Both wrong-type calls must fail before touching the list or sending a reply.
        assertEquals(emptyList<Any?>(), results)
        assertEquals(emptyList<Any?>(), reply.sent)
    }
}
