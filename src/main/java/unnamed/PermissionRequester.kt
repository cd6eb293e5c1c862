/*
 * Requests runtime permissions through an activity result launcher and reports permission changes
 * on a channel. getPermissionsFlow adds this object as an observer of the activity lifecycle. The
 * launcher is registered in onCreate and unregistered in onDestroy. requestPermission records each
 * requested permission in a saved-state map. On each onStart, every saved status is compared with
 * the current grant status, and each one that differs is updated and sent on the channel.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch

class PermissionRequester(
    private val activity: ActivityLifecycleCallbacksWrapper,
    private val permissionsManager: Tester,
) : PermissionRequestHandler, LifecycleCallbacks {

    private val permissionsFlow = ChannelFactory.createChannel<UserPermission>(3, BufferOverflow.SUSPEND)

    /**
     * Set in onCreate; calling requestPermission or onDestroy before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var permissionRequestLauncher: ActivityResultLauncherWrapper<Array<String>>

    /**
     * Permissions whose status changed during the latest onStart pass; cleared at the start of
     * each pass.
     */
    private val changedPermissions: MutableMap<UserPermission, Boolean> = LinkedHashMap()

    /**
     * Last known grant status per requested permission, in request order.
     */
    private val savedPermissionsState: MutableMap<UserPermission, Boolean> = LinkedHashMap()

    private var inProgress: Boolean by InProgressProperty(this)

    override fun getPermissionsFlow(): EventChannel<UserPermission> {
        activity.lifecycle.addObserver(this)

        return permissionsFlow
    }

    override fun isPermissionGranted(userPermissionsType: UserPermission): Boolean {
        return permissionsManager.test(userPermissionsType)
    }

    override fun requestPermission(permissionsType: UserPermission) {
        // Marked false even when already granted, so the next onStart sees the real status differ
        // and emits the permission. Example: a granted permission is saved as false and not
        // launched, then onStart finds true and sends it.
        savedPermissionsState[permissionsType] = false
        if (isPermissionGranted(permissionsType).not()) {
            permissionRequestLauncher.launch(listOf(permissionsType.permissionId).toTypedArray())
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The key joins a fixed prefix with the activity's next request code, so each registration
        // gets its own key.
        permissionRequestLauncher = activity.activityResultRegistry.register(
            "activity_rq#" + activity.nextLocalRequestCode.getAndIncrement(),
            activity,
            PermissionsContract(),
            PermissionResultCallback(2, this),
        )
    }

    override fun onStart(owner: LifecycleOwner) {
        if (savedPermissionsState.isNotEmpty()) {
            // Skips the pass if one is already marked in progress.
            if (inProgress.not()) {
                inProgress = true
                changedPermissions.clear()

                // Overwriting an existing key is not a structural change, so updating this map
                // inside its own forEach is allowed.
                savedPermissionsState.forEach { (permissionType, isSavedPermissionGranted) ->
                    val isPermissionActuallyGranted = isPermissionGranted(permissionType)
                    if (isPermissionActuallyGranted != isSavedPermissionGranted) {
                        // update the saved value, record the change and send it on the permissions flow
                        savedPermissionsState[permissionType] = isPermissionActuallyGranted
                        changedPermissions[permissionType] = isPermissionActuallyGranted
                        // Each send runs in its own coroutine in the owner's lifecycle scope, so a
                        // full channel cannot suspend onStart. These coroutines are cancelled if
                        // the owner is destroyed first.
                        owner.lifecycleScope.launch { permissionsFlow.send(permissionType) }
                    }
                }
                inProgress = false
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Unregisters by the launcher's own key so the registry drops this callback.
        val launcher = permissionRequestLauncher
        launcher.registry.unregister(launcher.key)
    }
}
