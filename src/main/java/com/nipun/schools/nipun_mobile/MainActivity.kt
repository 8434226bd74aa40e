package com.nipun.schools.nipun_mobile

import android.app.Activity
import android.content.pm.PackageManager
import app.dispatch.TaskDispatcher

class MainActivity : Activity() {
    /** The notification request's reply, kept until request code 4801 comes back. */
    @JvmField var pendingNotificationResult: j4.q_2? = null

    /** The UI side's method calls reach the app here; kind 3 selects no other branch. */
    @JvmField val methodCallHandler = TaskDispatcher(3, this)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != 4801) return
        pendingNotificationResult?.c(grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
        pendingNotificationResult = null
    }
}
