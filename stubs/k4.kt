// Replaces the UI side's method channel types.
package k4

class m_2(@JvmField val a: String)

interface o_2

interface n_2 {
    fun onMethodCall(call: m_2, result: o_2)
}

fun interface c_2 {
    fun u(reply: Any?)
}
