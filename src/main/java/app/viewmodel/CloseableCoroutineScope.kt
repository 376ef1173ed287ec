package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * A [CoroutineScope] whose coroutine context is canceled when the scope is closed.
 */
class CloseableCoroutineScope(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {
    /**
     * Cancels the whole context, so every coroutine started in this scope is canceled.
     */
    override fun close() {
        coroutineContext.cancel()
    }
}
