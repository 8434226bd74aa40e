// Replaces the camera library's capture request in flight, its tracker and its pending request.
package E

import java.util.concurrent.Executor

class q_2(@JvmField val a: Int, @JvmField val h: t_2)

/** [a_2]: retries left. */
class p_2(@JvmField var a_2: Int, @JvmField val c: Executor) {
    @JvmField val d = m1.d_2()
}

/** [g]: done. */
class t_2(@JvmField val a: p_2) {
    @JvmField var g = false
    @JvmField val e = m1.d_2()
    @JvmField val b = m1.d_2()

    fun a() {
        g = true
    }
}
