package app.dispatch

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.os.PowerManager
import com.nipun.schools.nipun_mobile.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The UI side calls the started activity's handler and collects the replies. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val replies = ArrayList<Any?>()

    private fun call(method: String) = activity.methodCallHandler.onMethodCall(k4.m_2(method), j4.q_2 { replies.add(it) })

    @Test
    fun requestNotificationsAnswersWhen4801ComesBackOrAtOnceWhenGranted() {
        call("requestNotifications")
        assertEquals(4801, shadowOf(activity).lastRequestedPermission.requestCode)
        assertEquals(listOf<Any?>(), replies)
        activity.onRequestPermissionsResult(4801, arrayOf(POST_NOTIFICATIONS), intArrayOf(PERMISSION_DENIED))
        assertEquals(null, activity.pendingNotificationResult)
        shadowOf(activity.application).grantPermissions(POST_NOTIFICATIONS)
        call("requestNotifications")
        assertEquals(listOf(listOf(false), listOf(true)), replies)
    }

    @Test
    fun requestIgnoreBatteryOptimizationsOpensSettingsUnlessIgnoring() {
        call("requestIgnoreBatteryOptimizations")
        assertEquals("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS", shadowOf(activity).nextStartedActivity.action)
        val powerManager = activity.getSystemService(PowerManager::class.java)
        shadowOf(powerManager).setIgnoringBatteryOptimizations(activity.packageName, true)
        call("requestIgnoreBatteryOptimizations")
        assertEquals(listOf(listOf(false), listOf(true)), replies)
    }

    @Test
    fun otherMethodIsNotImplemented() {
        call("getBatteryLevel")
        assertEquals(listOf(null), replies)
    }
}
