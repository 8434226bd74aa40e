// Replaces the video library's stream state and stream-update listener.
package W

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import java.util.concurrent.atomic.AtomicBoolean

class Q_2

class L_2(private val done: AtomicBoolean, private val completer: Completer<Any?>, private val owner: F.O0_2) {
    fun a(tags: Map<String, Any?>) {
        if (tags["androidx.camera.video.VideoCapture.streamUpdate"] == completer.hashCode() && done.compareAndSet(false, true)) {
            completer.set(null)
            owner.b.c(this)
        }
    }
}
