// Replaces the tasks library's completion source: set by d or h, failed by c.
package m1

import java.util.concurrent.CompletableFuture

open class d_2(@JvmField val f: Any? = null) : CompletableFuture<Any?>() {
    fun d(value: Any?) {
        complete(value)
    }

    fun h(value: Any?) = d(value)

    fun c(error: Throwable) {
        completeExceptionally(error)
    }
}
