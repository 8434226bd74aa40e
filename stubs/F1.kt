// Replaces the event store library's transaction callback type.
package F1

interface b_2 {
    fun c(): Any?
}
