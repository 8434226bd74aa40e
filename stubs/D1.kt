// Replaces the event store library's runnables, uploader, initializer and JobScheduler scheduler.
package D1

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer

class e(private val kind: Int, private val a: Any?, private val b: Any?) : Runnable {
    override fun run() {
        if (kind == 6) return (a as E.p_2).d.c(b as Throwable)
        @Suppress("UNCHECKED_CAST")
        val completer = b as Completer<Any?>
        try {
            completer.set((a as C1.f_2).call())
        } catch (exception: Exception) {
            completer.setException(exception)
        }
    }
}

class n_2(@JvmField val i: E1.h)

class p(@JvmField val b: E1.h, @JvmField val c: f)

class f(private val context: Context) {
    fun a(transport: x1.i_2, attempt: Int, force: Boolean) {
        val scheduler = context.getSystemService(JobScheduler::class.java)!!
        val id = transport.a.hashCode()
        if (!force && scheduler.getPendingJob(id) != null) return
        val extras = PersistableBundle()
        extras.putString("backendName", transport.a)
        extras.putInt("attemptNumber", attempt)
        scheduler.schedule(JobInfo.Builder(id, ComponentName(context, s::class.java))
            .setExtras(extras).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build())
    }
}

/** Stand-in for the upload job: uploading to the log server is not rebuilt, so the job ends at once. */
class s : JobService() {
    override fun onStartJob(params: JobParameters?) = false

    override fun onStopJob(params: JobParameters?) = true
}
