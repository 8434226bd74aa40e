// Replaces the audio library's release runnable.
package Q

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer

class d_2(kind: Int, private val source: Z.e, private val completer: Completer<Any?>) : Runnable {
    override fun run() {
        source.b?.close()
        source.b = null
        completer.set(null)
    }
}
