// Replaces the location plug-in's error codes.
package l1

enum class b_2(private val description: String) {
    locationServicesDisabled("Location services are disabled.");

    fun a() = description
}
