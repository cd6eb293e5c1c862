/*
 * Checks PermissionHandler on a plain ComponentActivity. answer() starts the activity and
 * subscribes to permissionEvents before the request is made. It then plays the system's answer
 * back through onRequestPermissionsResult and returns the first PermissionResult event. One test
 * refuses and expects a failure; the other grants and expects a success.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.activity.ComponentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * MainActivity's notification permission (API 33 and up) goes through PermissionHandler: a request
 * asks the system once, and its answer comes back as the permission's result, a failure when refused
 * (MainActivity then shows its hint).
 */
@RunWith(RobolectricTestRunner::class)
class PermissionHandlerTest {
    /**
     * The activity is only created here; answer() starts it.
     */
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
    private val activity = controller.get()
    private val handler = PermissionHandler(activity)

    private fun answer(grant: Int): UserPermissionFlowType = runBlocking {
        controller.start()
        // Unconfined runs the collector at once up to its first suspension, so it is already
        // listening when request() is called at the next step.
        val result = async(Dispatchers.Unconfined) {
            // If no result ever arrives, the timeout fails the test after 5 seconds instead of
            // hanging it.
            withTimeout(5_000) { handler.permissionEvents().first { it is UserPermissionFlowType.PermissionResult } }
        }
        handler.request(UserPermission.PostNotifications)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // A second request while the first is open asks the system no second time.
        handler.request(UserPermission.PostNotifications)
        assertEquals(request.requestCode, shadowOf(activity).lastRequestedPermission.requestCode)
        // The shadow only records the request, so the system's answer is delivered by hand with
        // the request's own code and permissions.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(grant))
        // Runs whatever the answer posted to the main looper, so the event is emitted before
        // await.
        shadowOf(Looper.getMainLooper()).idle()
        result.await()
    }

    @Test
    fun aRefusedNotificationPermissionComesBackAsAFailure() {
        // Nothing has been granted on a fresh activity.
        assertFalse(handler.isGranted(UserPermission.PostNotifications))
        val event = answer(PackageManager.PERMISSION_DENIED) as UserPermissionFlowType.PermissionResult
        assertEquals(UserPermission.PostNotifications, event.permission)
        assertTrue(event.result.isFailure)
    }

    @Test
    fun aGrantedNotificationPermissionComesBackAsASuccess() {
        val event = answer(PackageManager.PERMISSION_GRANTED) as UserPermissionFlowType.PermissionResult
        assertTrue(event.result.isSuccess)
        // The answer delivered in answer() does not change what the shadow reports, so the
        // permission is granted on the shadow before isGranted is checked.
        shadowOf(activity).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertTrue(handler.isGranted(UserPermission.PostNotifications))
    }
}
