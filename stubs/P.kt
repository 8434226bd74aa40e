// Replaces the camera library's settable future and surface output, each holding its completer.
package P

class o_2 {
    @JvmField var p: i0.i_2? = null
}

class q_2 {
    @JvmField var z: i0.i_2? = null
}
