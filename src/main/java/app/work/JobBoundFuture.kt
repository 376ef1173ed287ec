/*
 * Future whose outcome follows a coroutine Job: setResult supplies the value, and when the job
 * ends, cancellation cancels the future and a failure becomes its exception.
 */
package app.work

import kotlinx.coroutines.Job
import com.google.common.util.concurrent.ListenableFuture
import androidx.work.impl.utils.futures.SettableFuture
import java.util.concurrent.CancellationException

class JobBoundFuture(
    private val job: Job,
    private val underlying: SettableFuture<Any?> = SettableFuture.create()
) : ListenableFuture<Any?> by underlying {

    init {
        job.invokeOnCompletion { cause ->
            when (cause) {
                // Normal completion requires that setResult was already called; otherwise require
                // throws inside the completion handler.
                null -> require(underlying.isDone)
                is CancellationException -> underlying.cancel(true)
                else -> {
                    // One wrapping level is removed so the future reports the inner exception
                    // where there is one.
                    underlying.setException(cause.cause ?: cause)
                }
            }
        }
    }

    fun setResult(value: Any?) {
        underlying.set(value)
    }
}
