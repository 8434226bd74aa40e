// Replaces the UI side's method channel reply and location event sink.
package j4

import android.location.Location

class q_2(private val reply: k4.c_2) : k4.o_2 {
    private var replied = false

    private fun hand(value: Any?) {
        if (!replied) {
            replied = true
            reply.u(value)
        }
    }

    fun c(value: Any?) = hand(listOf(value))

    fun b(code: String, message: String?, details: Any?) = hand(listOf(code, message, details))

    fun a() = hand(null)
}

class n_2(private val sink: k4.c_2) {
    fun a(location: Location) = sink.u(mapOf("latitude" to location.latitude, "longitude" to location.longitude))
}
