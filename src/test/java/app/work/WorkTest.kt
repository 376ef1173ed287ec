/*
 * Tests the pieces around WorkManager. A work request built for a given class must carry its class
 * name, id and tag, and must refuse backoff on device-idle work. A JobBoundFuture must mirror its
 * Job's completion, cancellation and failure. CancelFutureHandler must cancel without
 * interrupting, and NullWorkerFactory must resolve nothing.
 */
package app.work

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WorkTest {
    /**
     * Only its name and Class object are used; nothing ever runs it.
     */
    class SyncWorker

    /**
     * Shared by the backoff test: with this constraint set, backoff criteria are refused.
     */
    private val idle = Constraints.Builder().setRequiresDeviceIdle(true).build()

    @Test
    fun createBuildsARequestForTheWorkerClass() {
        val request = TaskWorkRequest.create(SyncWorker::class.java)
        assertEquals(SyncWorker::class.java.name, request.workSpec.workerClassName)
        // The spec's id is the request's UUID as text, so the two must match character for
        // character.
        assertEquals(request.id.toString(), request.workSpec.id)
        assertTrue(SyncWorker::class.java.name in request.tags)
    }

    @Test
    fun backoffCriteriaAreRefusedOnlyOnDeviceIdleWork() {
        fun builder() = TaskWorkRequest.Builder(SyncWorker::class.java)
        // A device-idle constraint together with any backoff criteria makes build() throw.
        assertThrows(IllegalArgumentException::class.java) {
            builder().setConstraints(idle).setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS).build()
        }
        assertTrue(builder().setConstraints(idle).build().workSpec.constraints.requiresDeviceIdle())
        val backoff = builder().setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS).build().workSpec
        // The delay given as 30 seconds is stored in milliseconds: 30 × 1000 = 30_000.
        assertEquals(listOf<Any>(BackoffPolicy.LINEAR, 30_000L), listOf(backoff.backoffPolicy, backoff.backoffDelayDuration))
    }

    @Test
    fun futureFollowsTheJob() {
        val done = Job()
        val future = JobBoundFuture(done)
        // The result is set before the job completes; get() then returns it without blocking.
        future.setResult("result")
        done.complete()
        assertEquals("result", future.get())

        val cancelled = Job()
        val cancelledFuture = JobBoundFuture(cancelled)
        cancelled.cancel()
        assertTrue(cancelledFuture.isCancelled)

        val cause = IllegalStateException("cause")
        val failed = CompletableDeferred<Unit>()
        val failedFuture = JobBoundFuture(failed)
        // The wrapper is unwrapped: get() reports the wrapper's cause, the IllegalStateException,
        // as the ExecutionException's cause.
        failed.completeExceptionally(RuntimeException("wrapper", cause))
        assertSame(cause, assertThrows(ExecutionException::class.java) { failedFuture.get() }.cause)
    }

    @Test
    fun handlerCancelsWithoutInterrupting() {
        val asked = mutableListOf<Boolean>()
        // Delegates everything to a real SettableFuture except cancel, which only records the
        // interrupt flag it was given.
        val future = object : ListenableFuture<Any> by SettableFuture.create<Any>() {
            override fun cancel(mayInterruptIfRunning: Boolean) = asked.add(mayInterruptIfRunning)
        }
        // The handler is invoked as a completion handler with the throwable; the flag it passes to
        // cancel must be false.
        CancelFutureHandler(future)(IllegalStateException())
        assertEquals(listOf(false), asked)
    }

    @Test
    fun nullFactoryFindsNoClass() {
        assertNull(NullWorkerFactory.findWorkerClass(SyncWorker::class.java.name))
    }
}
