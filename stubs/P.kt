// Replaces the camera library's settable future and surface output, each holding its completer.
package P

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer

class o_2 {
    @JvmField var p: Completer<Any?>? = null
}

class q_2 {
    @JvmField var z: Completer<Any?>? = null
}
