// Replaces the audio library's release runnable.
package Q

class d_2(kind: Int, private val source: Z.e, private val completer: i0.i_2) : Runnable {
    override fun run() {
        source.b?.close()
        source.b = null
        completer.d(null)
    }
}
