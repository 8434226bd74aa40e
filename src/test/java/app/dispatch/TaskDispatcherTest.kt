package app.dispatch

import android.app.job.JobScheduler
import android.content.Intent
import android.location.Location
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.nio.channels.Pipe
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit.HOURS
import java.util.concurrent.TimeUnit.SECONDS
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowPowerManager

@RunWith(RobolectricTestRunner::class)
class TaskDispatcherTest {
    private val context = RuntimeEnvironment.getApplication()
    private val day = 86_400_000L
    private val store = E1.h(context, E1.c(), E1.f(day))
    private val replies = ArrayList<Any?>()
    private val result = j4.q_2 { replies.add(it) }
    private val tooOld = A1.c_2.MESSAGE_TOO_OLD
    private val tags = ArrayList<Any?>()

    private fun addEvent(transport: String, timestamp: Long) =
        store.a().execSQL("INSERT INTO events VALUES (?, ?)", arrayOf(transport, timestamp))

    private fun count(sql: String) = android.database.DatabaseUtils.longForQuery(store.a(), sql, null)

    private fun resolve(resolver: TaskDispatcher) =
        CallbackToFutureAdapter.getFuture<Any?> { resolver.attachCompleter(it).also(tags::add) }

    private fun failure(future: m1.d_2) = try {
        future.get(5, SECONDS)
        null
    } catch (exception: ExecutionException) {
        exception.cause
    }

    @Test
    fun loadsDroppedEventMetricsGroupedByLogSource() {
        store.i(3, tooOld, "a")
        store.i(1, tooOld, "b")
        val metrics = TaskDispatcher(0, store).c() as A1.a
        assertEquals(setOf("a" to listOf(tooOld to 3L), "b" to listOf(tooOld to 1L)), metrics.q.toSet())
    }

    @Test
    fun cleansUpExpiredEventsAndCountsThemAsTooOld() {
        val now = System.currentTimeMillis()
        addEvent("a", now - day - 1000)
        addEvent("a", now - day - 1000)
        addEvent("b", now - day - 1000)
        addEvent("a", now - day + 60_000)
        assertEquals(3, TaskDispatcher(1, store).c())
        assertEquals(1, count("SELECT COUNT(*) FROM events"))
        val metrics = TaskDispatcher(0, store).c() as A1.a
        assertEquals(setOf("a" to listOf(tooOld to 2L), "b" to listOf(tooOld to 1L)), metrics.q.toSet())
    }

    @Test
    fun resetsMetricsAfterAnUpload() {
        store.i(3, tooOld, "a")
        val before = System.currentTimeMillis()
        TaskDispatcher(2, D1.n_2(store)).c()
        assertEquals(0, count("SELECT COUNT(*) FROM log_event_dropped"))
        val uploaded = count("SELECT last_metrics_upload_ms FROM global_log_event_state")
        assertTrue(uploaded in before..System.currentTimeMillis())
    }

    @Test
    fun reschedulesEveryTransportWithEvents() {
        addEvent("a", 1)
        addEvent("a", 2)
        addEvent("b", 3)
        TaskDispatcher(4, D1.p(store, D1.f(context))).c()
        val jobs = context.getSystemService(JobScheduler::class.java)!!.allPendingJobs
        assertEquals(setOf("a", "b"), jobs.map { it.extras.getString("backendName") }.toSet())
        assertEquals(listOf(1, 1), jobs.map { it.extras.getInt("attemptNumber") })
    }

    @Test
    fun answersLocationServicesCheckOnceEach() {
        TaskDispatcher(0, e3.g_2(result)).k(q2.h(true, j2.d_2(j2.c_2(j2.b_2(false, true)))))
        TaskDispatcher(0, e3.g_2(j4.q_2 { replies.add(it) })).k(q2.h(false, null))
        TaskDispatcher(0, e3.g_2(j4.q_2 { replies.add(it) })).k(q2.h(true, null))
        val error = listOf("locationServicesDisabled", "Location services are disabled.", null)
        assertEquals(listOf(listOf(true), error, error), replies)
    }

    @Test
    fun handsLocationUpdateOn() {
        val location = Location("gps")
        location.latitude = 12.5
        location.longitude = 77.25
        TaskDispatcher(0, j4.n_2 { replies.add(it) }).b(location)
        assertEquals(listOf(mapOf("latitude" to 12.5, "longitude" to 77.25)), replies)
    }

    @Test
    fun cleansUpOnCompletion() {
        val task = q2.h(false, null)
        val pipe = Pipe.open()
        TaskDispatcher(17, K3.d_2(pipe.sink())).k(task)
        assertFalse(pipe.sink().isOpen)
        TaskDispatcher(23, e3.J_2.a(context, Intent())).k(task)
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
        val completer = m1.d_2()
        TaskDispatcher(24, e3.L_2(completer)).k(task)
        assertTrue(completer.isDone && completer.get() == null)
        val future = Executors.newSingleThreadScheduledExecutor().schedule({}, 1, HOURS)
        TaskDispatcher(25, future).k(task)
        assertTrue(future.isCancelled)
    }

    @Test
    fun handsSuccessValuesOn() {
        TaskDispatcher(13, V3.f_2(result)).b("done")
        TaskDispatcher(15, B4.a { replies.add(it) }).b("next")
        assertEquals(listOf(listOf("done"), "next"), replies)
        assertEquals(7, (TaskDispatcher(0, B4.a { (it as Int) + 1 }).apply(6) as q2.h).d())
        assertEquals(2000L, TaskDispatcher(0, d0.B_2 { it * 1000 }).apply_2(2L))
        val tracker = m1.d_2("own")
        TaskDispatcher(28, tracker).b("ignored")
        assertEquals("own", tracker.get())
    }

    @Test
    fun componentFactoryReturnsItsTarget() = assertSame(store, TaskDispatcher(0, store).d(s.x0_2()))

    @Test
    fun handsFailureMessagesToTheErrorReply() {
        TaskDispatcher(14, V3.l_2(V3.m_2(result))).o(IllegalStateException("closed"))
        TaskDispatcher(0, V3.m_2(j4.q_2 { replies.add(it) })).o(RuntimeException("lost"))
        assertEquals(listOf(listOf("error", "closed", null), listOf("error", "lost", null)), replies)
    }

    @Test
    fun resolvesCameraFutures() {
        val repository = F.U_2()
        val settable = P.o_2()
        val surface = P.q_2()
        val stored = listOf(resolve(TaskDispatcher(5, repository)), resolve(TaskDispatcher(8, settable)), resolve(TaskDispatcher(9, surface)))
        repository.e!!.set(5)
        settable.p!!.set(8)
        surface.z!!.set(9)
        assertEquals(listOf(5, 8, 9), stored.map { it.get() })
        assertEquals("CameraRepository-deinit", tags[0])

        val source = C1.f_2 { 42 }
        assertEquals(42, resolve(TaskDispatcher(6, source)).get(5, SECONDS))
        assertTrue((tags[3] as String).startsWith("$source [fetch@"))

        val pipe = Pipe.open()
        assertTrue(resolve(TaskDispatcher(0, Z.e(f2.p0.a(), pipe.source()))).isDone)
        assertFalse(pipe.source().isOpen)
        assertEquals("AudioSource-release", tags[4])
    }

    @Test
    fun completesStreamUpdateOnceOnItsTagOrDropsListenerOnCancel() {
        val owner = F.O0_2()
        val key = "androidx.camera.video.VideoCapture.streamUpdate"
        val update = resolve(TaskDispatcher(W.Q_2(), owner))
        val id = (owner.b.g as F.C0).a[key]
        assertEquals(String.format("%s[0x%x]", key, id), tags[0])
        owner.b.d(mapOf(key to 0))
        assertFalse(update.isDone)
        owner.b.d(mapOf(key to id))
        assertTrue(update.isDone)

        val cancelled = resolve(TaskDispatcher(W.Q_2(), owner))
        assertEquals(1, owner.b.listeners.size)
        cancelled.cancel(false)
        assertTrue(owner.b.listeners.isEmpty())
    }

    private fun capture(pending: Int): B2.s_2 = B2.s_2(E.q_2(1, E.t_2(E.p_2(pending, f2.p0.a()))))

    @Test
    fun capturesLatestImageOrFailsTheRequestInFlight() {
        val reader = F.t0_2()
        val image = z.j0_2()
        reader.images.add(z.j0_2())
        reader.images.add(image)
        val taken = capture(1)
        TaskDispatcher(0, taken).g(reader)
        assertSame(image, (taken.a_2 as E.q_2).h.e.get())

        val retried = (capture(1).also { TaskDispatcher(0, it).g(reader) }.a_2 as E.q_2).h
        assertEquals(0, retried.a.a_2)
        assertEquals("Failed to acquire latest image", failure(retried.e)?.message)
        assertSame(retried.a, retried.b.get())

        val posted = (capture(0).also { TaskDispatcher(0, it).g(reader) }.a_2 as E.q_2).h
        assertSame(failure(posted.e), failure(posted.a.d))
        assertFalse(posted.b.isDone)
    }

    @Test
    fun repliesKeyEventHandledFlag() {
        val answers = listOf(JSONObject("{\"handled\":true}"), JSONObject("{\"handled\":\"maybe\"}"), null).map {
            val responder = O1.F_2()
            TaskDispatcher(0, TaskDispatcher(0, responder)).u(it)
            responder.get()
        }
        assertEquals(listOf(true, false, false), answers)
    }
}
