package unnamed

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.garvavia.diga.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * MainActivity's runtime permission requests. It registers its request with the activity when it is
 * made, so it must be made before the activity is created (the activity component makes it on
 * injection). The answers come as events: the permission's result (a failure when refused), or
 * the signal that the system wants a rationale shown first.
 */
class PermissionHandler(private val activity: ComponentActivity) {
    private val events = MutableSharedFlow<UserPermissionFlowType>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private var requested: UserPermission? = null

    private val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        val permission = requested ?: return@registerForActivityResult
        requested = null
        events.tryEmit(
            UserPermissionFlowType.PermissionResult(
                permission,
                if (granted) Result.success(Unit) else Result.failure(SecurityException("${permission.permissionId} refused")),
            )
        )
    }

    fun permissionEvents(): Flow<UserPermissionFlowType> = events

    fun isGranted(permission: UserPermission): Boolean =
        ContextCompat.checkSelfPermission(activity, permission.permissionId) == PackageManager.PERMISSION_GRANTED

    /** One request at a time: a request while another is open is dropped. */
    fun request(permission: UserPermission) {
        if (requested != null) return
        if (activity.shouldShowRequestPermissionRationale(permission.permissionId)) {
            events.tryEmit(UserPermissionFlowType.RationaleSignal(permission))
        }
        requested = permission
        launcher.launch(permission.permissionId)
    }
}

sealed class UserPermissionFlowType {
    data class PermissionResult(val permission: UserPermission, val result: Result<Unit>) : UserPermissionFlowType()

    data class RationaleSignal(val permission: UserPermission) : UserPermissionFlowType()
}

/** MainActivity's injection (the activity component). */
interface MainActivityInjector {
    fun inject(mainActivity: com.garvavia.ui.main.MainActivity)
}

/** A short in-app notification over the activity: the app's snackbar, given its text in [build]. */
fun Activity.notification(build: NotificationBuilder.() -> Unit) = NotificationBuilder(this).build()

class NotificationBuilder(private val activity: Activity) {
    private var text: String = ""

    fun setText(text: String) {
        this.text = text
    }

    /** Shown with the checkmark. */
    fun showForSuccess() {
        val snackbar = CustomSnackbar.create(activity)
        snackbar.bodyTextView.text = text
        snackbar.iconImageView.setImageResource(R.drawable.ic_checkmark)
        snackbar.show()
    }
}
