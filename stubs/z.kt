// Replaces the camera library's image and capture error.
package z

class j0_2

class c0_2(@JvmField val code: Int, message: String, cause: Throwable?) : Exception(message, cause)
