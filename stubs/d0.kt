// Replaces the camera library's function on a time in ms.
package d0

class B_2(private val function: (Long) -> Any?) {
    fun o(value: Long) = function(value)
}
