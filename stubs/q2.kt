// Replaces the tasks library: a finished task and its listeners.
package q2

open class h(private val successful: Boolean, private val result: Any?) {
    fun f() = successful

    fun d() = result
}

interface e {
    fun b(value: Any?)
}

interface d_2 {
    fun o(exception: Exception)
}

interface c_2 {
    fun k(task: h)
}
