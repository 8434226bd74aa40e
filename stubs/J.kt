// Replaces the camera library's function type.
package J

interface a {
    fun apply_2(value: Any?): Any?
}
