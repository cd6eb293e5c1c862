package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * Checks whether user permissions are granted and supplies the cached overrides,
 * which are only loaded on eng or userdebug builds signed with dev or test keys.
 */
class PermissionChecker() : Predicate<UserPermission>, Transform<Any?> {
    var context: Context? = null

    constructor(context: Context?) : this() {
        this.context = context
    }

    /**
     * Checks if a given user permission is granted to the app.
     *
     * @param userPermissionsType the user permission to check
     * @return true if the user permission is granted to the app, false otherwise
     */
    override fun test(userPermissionsType: UserPermission): Boolean {
        val permTest = ContextCompat.checkSelfPermission(context, userPermissionsType.permissionId)
        return permTest == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns the cached overrides, loading them once under a lock.
     */
    override fun get(): Any? {
        val context = this.context
        // Double-checked locking: the unlocked read skips the lock once a value is cached, and the
        // second read under the lock stops two threads from both loading.
        var overrides = OverridesLoader.Holder.cached
        if (overrides == null) {
            synchronized(OverridesLoader.Holder::class.java) {
                overrides = OverridesLoader.Holder.cached
                if (overrides == null) {
                    val type = Build.TYPE
                    val tags = Build.TAGS
                    // Reading the URI map initializes its holder class
                    val uris = OverrideUris.uris
                    // Overrides load only on eng or userdebug builds whose tags include dev-keys
                    // or test-keys; any other build gets Absent.INSTANCE.
                    overrides = if (type != "eng" && type != "userdebug" ||
                        !tags.contains("dev-keys") && !tags.contains("test-keys")
                    ) {
                        Absent.INSTANCE
                    } else {
                        // A non-null context is required here, and loading always goes through
                        // device-protected storage.
                        OverridesLoader.load(
                            if (!context!!.isDeviceProtectedStorage) context.createDeviceProtectedStorageContext() else context
                        )
                    }
                    // The Absent result is cached too, so the build check runs at most once.
                    OverridesLoader.Holder.cached = overrides
                }
            }
        }
        return overrides
    }
}
