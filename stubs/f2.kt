// Replaces library helpers: permissions, the main-thread check, executors.
package f2

import android.app.Activity
import android.content.Context
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object a6 {
    fun a(context: Context, permission: String) = context.checkSelfPermission(permission)

    fun d(activity: Activity, permissions: Array<String>, code: Int) = activity.requestPermissions(permissions, code)
}

object k0_2 {
    fun a() = check(Looper.myLooper() == Looper.getMainLooper()) { "Not in application's main thread" }
}

object p0 {
    private val background = Executors.newCachedThreadPool()

    fun d(): Executor = background

    fun a() = Executor { it.run() }
}
