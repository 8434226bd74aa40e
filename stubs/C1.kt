// Replaces library callbacks: the dropped-event reader, a fetch source, a stream-update cancellation.
package C1

import android.database.Cursor
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

/** Groups the dropped-event rows by log source into [builder]'s metrics. */
class b_2(store: E1.h, private val map: HashMap<Any?, Any?>, private val builder: e3.z_2, kind: Int) : (Cursor) -> Any? {
    override fun invoke(cursor: Cursor): Any? {
        while (cursor.moveToNext()) {
            @Suppress("UNCHECKED_CAST")
            val drops = map.getOrPut(cursor.getString(0)) { ArrayList<Any?>() } as MutableList<Any?>
            drops.add(A1.c_2.values()[cursor.getInt(1)] to cursor.getLong(2))
        }
        for ((logSource, drops) in map) builder.q!!.add(logSource to drops)
        return A1.a(builder.p, builder.q!!, builder.r, builder.o)
    }
}

class f_2(fetch: Callable<Any?>) : Callable<Any?> by fetch

class a(private val done: AtomicBoolean, private val owner: F.O0_2, private val listener: W.L_2, kind: Int) : Runnable {
    override fun run() {
        if (done.compareAndSet(false, true)) owner.b.c(listener)
    }
}
