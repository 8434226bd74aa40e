// Replaces the UI channel's success and error callbacks.
package V3

class f_2(private val result: j4.q_2) {
    fun g(value: Any?) = result.c(value)
}

class m_2(private val result: j4.q_2) {
    fun g(message: String) = result.b("error", message, null)
}

class l_2(@JvmField val d: m_2)
