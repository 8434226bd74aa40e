// Replaces the tasks library's completion source that completes with its own value f.
package m1

class d_2(@JvmField val f: Any?) : i0.i_2() {
    fun h(value: Any?) = d(value)
}
