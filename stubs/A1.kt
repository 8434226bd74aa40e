// Replaces the event store library's metrics and drop reasons.
package A1

data class a(val p: Any?, val q: List<Any?>, val r: Any?, val o: String?)

enum class c_2 {
    MESSAGE_TOO_OLD
}
