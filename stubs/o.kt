// Replaces the camera library's async function type.
package o

interface a {
    fun apply(value: Any?): Any?
}
