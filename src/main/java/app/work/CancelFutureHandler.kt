/*
 * Completion callback that cancels the wrapped future without interrupting a running thread,
 * whatever the cause.
 */
package app.work

import com.google.common.util.concurrent.ListenableFuture

class CancelFutureHandler(private val future: ListenableFuture<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        future.cancel(false)
    }
}
