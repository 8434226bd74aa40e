// Replaces camera library types: the repository, image reader, tags, session and video owner.
package F

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import java.util.concurrent.CopyOnWriteArrayList

class U_2 {
    @JvmField val a = Any()
    @JvmField var e: Completer<Any?>? = null
}

class t0_2 {
    @JvmField val images = ArrayList<z.j0_2>()

    fun acquireLatestImage(): z.j0_2? = images.lastOrNull().also { images.clear() }
}

interface s0_2 {
    fun g(imageReader: t0_2)
}

class C0 {
    @JvmField val a = HashMap<String, Any?>()
}

class D0 {
    @JvmField val g: Any? = C0()
    @JvmField val listeners = CopyOnWriteArrayList<W.L_2>()

    fun b(listener: W.L_2) = listeners.add(listener)

    fun c(listener: W.L_2) = listeners.remove(listener)

    fun d(tags: Map<String, Any?>) = listeners.forEach { it.a(tags) }
}

class O0_2 {
    @JvmField val b = D0()
}
