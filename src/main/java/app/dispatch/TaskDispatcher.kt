/*
 * Implements many callback interfaces in one class, where the constructor's kind number picks
 * which branch each callback runs and the single target object is cast to whatever type that
 * branch needs. The only state is the kind and target pair, so a target of the wrong type for its
 * kind fails with a ClassCastException at the cast. Branches cover maintenance of an SQLite event
 * store, failure handling when an image can't be acquired, attaching future completers, answering
 * channel calls about notification permission and battery optimization, and unpacking key-event
 * replies from JSON.
 */
package app.dispatch

import B2.s_2

import D1.e
import D1.n_2
import D1.p

import E.q_2

import F.C0
import F.O0_2
import F.U_2
import F.s0_2
import F.t0_2

import O1.F_2

import W.Q_2

import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.location.Location
import android.os.Build
import android.os.PowerManager
import android.os.SystemClock
import android.util.Log

import androidx.concurrent.futures.CallbackToFutureAdapter

import com.nipun.schools.nipun_mobile.MainActivity

import d0.B_2

import e3.J_2
import e3.L_2
import e3.z_2

import f2.a6
import f2.k0_2
import f2.p0

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONException
import org.json.JSONObject

import s.x0_2

import z.c0_2
import z.j0_2

/**
 * Runs one of several small callbacks on [target]; [kind] selects which one.
 */
class TaskDispatcher(@JvmField val kind: Int, @JvmField val target: Any?) : F1.b_2, s0_2, CallbackToFutureAdapter.Resolver<Any?>, M2.e, k4.n_2, J.a, q2.e, q2.d_2, q2.c_2, o.a, k4.c_2 {

    /**
     * Kind 18 selects the stream-update branch of attachCompleter.
     */
    constructor(streamState: Q_2, owner: O0_2) : this(18, owner)

    /**
     * Ignores kind. A null or non-Long value fails the cast before target's o is called.
     */
    override fun apply_2(value: Any?): Any? {
        return (target as B_2).o(value as Long)
    }

    /**
     * Kinds 13, 15 and 28 have their own branches. Every other kind takes the Location branch.
     */
    override fun b(value: Any?) {
        when (kind) {
            13 -> {
                (target as V3.f_2).g(value)
            }

            15 -> {
                (target as B4.a).g(value)
            }

            28 -> {
                val tracker = target as m1.d_2
                // Ignores the incoming value and passes the tracker's own f field back into its h
                // method.
                tracker.h(tracker.f)
            }

            else -> {
                (target as j4.n_2).a(value as Location)
            }
        }
    }

    override fun c(): Any? {
        when (kind) {
            0 -> {
                val store = target as E1.h
                // The builder's fields are reset before it is handed to the row callback below, so
                // the callback starts from an empty list and blank values.
                val builder = z_2()
                builder.p = null
                builder.q = ArrayList<Any?>()
                builder.r = null
                builder.o = ""
                val map = HashMap<Any?, Any?>()
                val database: SQLiteDatabase = store.a()
                // The read runs inside a transaction. If it throws, endTransaction runs in the
                // finally block without setTransactionSuccessful, so the transaction is not
                // committed.
                database.beginTransaction()
                try {
                    // E1.h.n walks the cursor with the C1.b_2 callback, which shares the map and
                    // builder, and its result is returned as A1.a.
                    val dropped = E1.h.n(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        C1.b_2(store, map, builder, 3)
                    ) as A1.a
                    database.setTransactionSuccessful()
                    return dropped
                } finally {
                    database.endTransaction()
                }
            }

            1 -> {
                val store = target as E1.h
                // Derives the age cutoff. For example, if j() returns 10,000 and r.d is 3,000, the
                // cutoff is 7,000, and every event with timestamp_ms below 7,000 is counted and
                // then deleted.
                val cutoff: Long = store.p.j() - store.r.d
                val database: SQLiteDatabase = store.a()
                database.beginTransaction()
                try {
                    // The same argument array feeds both the count query and the delete. Because
                    // both run in one transaction, the reported counts match the rows removed.
                    val args = arrayOf(cutoff.toString())
                    val cursor: Cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        // The query yields one row per transport_name. Each count is reported
                        // through store.i with reason MESSAGE_TOO_OLD before any row is deleted.
                        while (cursor.moveToNext()) {
                            val count: Int = cursor.getInt(0)
                            val transportName: String? = cursor.getString(1)
                            store.i(count, A1.c_2.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        // The cursor is closed even if store.i throws, and the outer finally still
                        // ends the transaction.
                        cursor.close()
                    }
                    // Returns how many event rows were deleted. The result is 0 when nothing is
                    // older than the cutoff.
                    val deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    return deleted
                } finally {
                    database.endTransaction()
                }
            }

            2 -> {
                val store = (target as n_2).i
                val database: SQLiteDatabase = store.a()
                database.beginTransaction()
                try {
                    // Clearing all dropped-event rows and stamping last_metrics_upload_ms happen
                    // in one transaction, so either both are committed or neither is. The time
                    // value is concatenated into the SQL as a plain number.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.p.j()).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }

            else -> {
                // The default kind passes each transport returned by b.e(C2.b_2(4)) to c.a with 1
                // and false. It returns null when it finishes.
                val initializer = target as p
                @Suppress("UNCHECKED_CAST")
                val transports = initializer.b.e(C2.b_2(4)) as Iterable<x1.i_2>
                for (transport in transports) {
                    initializer.c.a(transport, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Returns target unchanged, whatever the source and kind.
     */
    override fun d(source: x0_2): Any? {
        return target
    }

    /**
     * A non-null image is handed to capture.i and nothing else runs. A null image, or an
     * IllegalStateException thrown while acquiring, leads to failing the current request with
     * error code 2.
     */
    override fun g(imageReader: t0_2) {
        val capture = target as s_2
        try {
            val image: j0_2? = imageReader.acquireLatestImage()
            if (image != null) {
                capture.i(image)
                return
            }
            // No image available: fail the request that is still in flight.
            val request = capture.a_2 as q_2?
            if (request != null) {
                // Keeps the request id, then re-reads capture.a_2 after k0_2.a() and applies the
                // error only if the same request is still current.
                val requestId = request.a
                val error = c0_2(2, "Failed to acquire latest image", null)
                k0_2.a()
                val current = capture.a_2 as q_2?
                if (current != null && current.a == requestId) {
                    val tracker = current.h
                    val pending = tracker.a
                    k0_2.a()
                    // Nothing happens once tracker.g is true.
                    if (!tracker.g) {
                        k0_2.a()
                        // Decrements the pending counter only while it is positive. For example, 2
                        // becomes 1 with decremented true, while 0 stays 0 with decremented false.
                        val remaining = pending.a_2
                        val decremented: Boolean
                        if (remaining > 0) {
                            pending.a_2 = remaining - 1
                            decremented = true
                        } else {
                            decremented = false
                        }
                        if (!decremented) {
                            k0_2.a()
                            // When no decrement happened, the error is delivered by posting e(6,
                            // pending, error) on pending's executor.
                            pending.c.execute(e(6, pending, error))
                        }
                        // tracker.a() and the error report through tracker.e run in both cases.
                        // Only after a decrement is the pending item handed to tracker.b.d.
                        tracker.a()
                        tracker.e.c(error)
                        if (decremented) {
                            tracker.b.d(pending)
                            return
                        }
                    }
                }
            }
        } catch (exception: IllegalStateException) {
            // Repeats the null-image path, but passes the caught exception as the third argument
            // of the error.
            val request = capture.a_2 as q_2?
            if (request != null) {
                val requestId = request.a
                val error = c0_2(2, "Failed to acquire latest image", exception)
                k0_2.a()
                val current = capture.a_2 as q_2?
                if (current != null && current.a == requestId) {
                    val tracker = current.h
                    val pending = tracker.a
                    k0_2.a()
                    if (!tracker.g) {
                        k0_2.a()
                        val remaining = pending.a_2
                        var decremented = false
                        if (remaining > 0) {
                            pending.a_2 = remaining - 1
                            decremented = true
                        }
                        if (!decremented) {
                            k0_2.a()
                            pending.c.execute(e(6, pending, error))
                        }
                        tracker.a()
                        tracker.e.c(error)
                        if (decremented) {
                            tracker.b.d(pending)
                        }
                    }
                }
            }
        }
    }

    override fun k(task: q2.h) {
        when (kind) {
            17 -> {
                (target as K3.d_2).close()
            }

            23 -> {
                J_2.b(target as Intent)
            }

            24 -> {
                (target as L_2).b.d(null)
            }

            // With false, a task that is already running is not interrupted. Only a task that has
            // not started is cancelled.
            25 -> {
                (target as ScheduledFuture<*>).cancel(false)
            }

            else -> {
                val handler = target as e3.g_2
                // When task.f() is false, the locationServicesDisabled code, with its a() value,
                // is reported through handler.p.b.
                if (!task.f()) {
                    val locationServicesDisabled = l1.b_2.locationServicesDisabled
                    handler.p.b(
                        locationServicesDisabled.toString(),
                        locationServicesDisabled.a(),
                        null
                    )
                }
                val response = task.d() as j2.d_2?
                if (response != null) {
                    val states = response.a.p
                    // Usable is true only when states is non-null and either its o or its p flag
                    // is set. A null states gives false.
                    val usable = states != null && states.o || states != null && states.p
                    handler.p.c(usable)
                } else {
                    val locationServicesDisabled = l1.b_2.locationServicesDisabled
                    handler.p.b(
                        locationServicesDisabled.toString(),
                        locationServicesDisabled.a(),
                        null
                    )
                }
            }
        }
    }

    /**
     * Uses the localized message, falling back to toString() when that is null. Kind 14 reports it
     * through the target's d field, and other kinds report it through the target itself.
     */
    override fun o(exception: Exception) {
        when (kind) {
            14 -> {
                (target as V3.l_2).d.g(exception.localizedMessage ?: exception.toString())
            }

            else -> {
                (target as V3.m_2).g(exception.localizedMessage ?: exception.toString())
            }
        }
    }

    /**
     * Only requestNotifications and requestIgnoreBatteryOptimizations get an answer. Any other
     * method name gets result.a().
     */
    override fun onMethodCall(call: k4.m_2, result: k4.o_2) {
        val activity = target as MainActivity
        val method = call.a
        if (method == "requestNotifications") {
            // Before Android 13 (TIRAMISU), POST_NOTIFICATIONS needs no runtime request, so the
            // call is answered true at once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                (result as j4.q_2).c(true)
                return
            }
            if (a6.a(activity, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                (result as j4.q_2).c(true)
                return
            }
            // The result is not answered here. It is stored on the activity so that the permission
            // response, tagged with request code 4801, can complete it later.
            activity.pendingNotificationResult = result as j4.q_2
            a6.d(activity, arrayOf("android.permission.POST_NOTIFICATIONS"), 4801)
            return
        }
        if (method == "requestIgnoreBatteryOptimizations") {
            try {
                // "power" is the PowerManager system service name.
                val powerManager = activity.getSystemService("power") as PowerManager
                if (powerManager.isIgnoringBatteryOptimizations(activity.packageName)) {
                    (result as j4.q_2).c(true)
                    return
                }
                // Opens the settings screen and answers false, because the exemption is not
                // granted at this point.
                activity.startActivity(Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"))
                (result as j4.q_2).c(false)
                return
            } catch (exception: Exception) {
                // On any failure, it tries the settings screen once more, ignores a second failure
                // and answers false.
                try {
                    activity.startActivity(Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"))
                } catch (ignored: Exception) {
                }
                (result as j4.q_2).c(false)
                return
            }
        }
        (result as j4.q_2).a()
    }

    /**
     * Each branch stores the completer or schedules work that uses it, and returns a label string
     * that describes the future.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            5 -> {
                val repository = target as U_2
                // The completer is stored while holding repository.a as the lock.
                synchronized(repository.a) {
                    repository.e = completer
                    return "CameraRepository-deinit"
                }
            }

            6 -> {
                val source = target as C1.f_2
                // Completion is posted to the p0.d() executor. The label carries the current
                // uptime in milliseconds, so every call produces a distinct label.
                p0.d().execute(e(13, source, completer))
                return source.toString() + " [fetch@" + SystemClock.uptimeMillis() + "]"
            }

            8 -> {
                val future = target as P.o_2
                future.p = completer
                return "SettableFuture hashCode: " + future.hashCode()
            }

            9 -> {
                (target as P.q_2).z = completer
                return "SurfaceOutputImpl close future complete"
            }

            18 -> {
                val owner = target as O0_2
                (owner.b.g as C0).a.put("androidx.camera.video.VideoCapture.streamUpdate", completer.hashCode())
                // The done flag is shared by the listener and the cancellation callback. The
                // cancellation listener is attached before the listener is registered on owner.b.
                val done = AtomicBoolean(false)
                val listener = W.L_2(done, completer, owner)
                completer.addCancellationListener(C1.a(done, owner, listener, 10), p0.a())
                owner.b.b(listener)
                return String.format(
                    "%s[0x%x]",
                    "androidx.camera.video.VideoCapture.streamUpdate",
                    completer.hashCode()
                )
            }

            else -> {
                val source = target as Z.e
                // Release work runs on the source's executor a, which receives the completer
                // through Q.d_2.
                source.a.execute(Q.d_2(17, source, completer))
                return "AudioSource-release"
            }
        }
    }

    /**
     * Handled stays false when the reply is null or getBoolean throws JSONException, for example
     * when the key is missing or its value isn't a boolean. That exception is logged and not
     * rethrown.
     */
    override fun u(reply: Any?) {
        val other = target as TaskDispatcher
        var handled = false
        if (reply != null) {
            try {
                handled = (reply as JSONObject).getBoolean("handled")
            } catch (exception: JSONException) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + exception)
            }
        }
        (other.target as F_2).d(handled)
    }

    /**
     * Ignores kind. Calls the same method as kind 15 in b, but returns its result.
     */
    override fun apply(value: Any?): t2.c_2 {
        return (target as B4.a).g(value)
    }
}
