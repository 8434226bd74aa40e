// Replaces the tasks library's success continuation.
package B4

class a(private val continuation: (Any?) -> Any?) {
    fun g(value: Any?) = t2.c_2(continuation(value))
}
