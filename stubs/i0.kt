// Replaces the camera library's future completer: the completer is its own future.
package i0

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

open class i_2 : CompletableFuture<Any?>() {
    fun d(value: Any?) {
        complete(value)
    }

    fun c(error: Throwable) {
        completeExceptionally(error)
    }

    fun a(listener: Runnable, executor: Executor) {
        whenCompleteAsync({ _, _ -> if (isCancelled) listener.run() }, executor)
    }
}

interface j_2 {
    fun t(completer: i_2): Any?
}
