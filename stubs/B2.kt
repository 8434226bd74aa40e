// Replaces the camera library's capture node.
package B2

class s_2(@JvmField var a_2: Any?) {
    fun i(image: z.j0_2) {
        (a_2 as E.q_2?)?.h?.e?.d(image)
    }
}
