/*
 * An activity result contract that requests several runtime permissions and returns a map from
 * permission name to granted flag. getSynchronousResult answers at once when nothing needs asking.
 * Otherwise createIntent builds the standard request intent, and parseResult turns the returned
 * name and result arrays into the map.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat

class PermissionsContract : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    @Suppress("ReturnCount")
    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        if (input.isNotEmpty()) {
            for (permission in input) {
                if (ContextCompat.checkSelfPermission(context, permission) !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    // If even one permission is missing, no synchronous result is returned, so the
                    // request intent has to be launched.
                    return null
                }
            }
            // Every permission is already granted, so each name maps to true and nothing is
            // launched.
            val fakeResponse = mutableMapOf<String, Boolean>()
            for (permission in input) {
                fakeResponse.put(permission, true)
            }
            return SynchronousResult(fakeResponse)
        }
        // An empty request resolves at once to an empty map.
        return SynchronousResult(emptyMap())
    }

    override fun createIntent(context: Context, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    @Suppress("ReturnCount")
    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A result other than OK, a null intent or a missing array all produce an empty map
        // instead of an error.
        if (resultCode != Activity.RESULT_OK) return emptyMap()

        val intentResult = intent ?: return emptyMap()
        val permissions = intentResult.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults =
            intentResult.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) return emptyMap()

        val grantBooleans = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        // zip stops at the shorter list, so 3 names with 2 results give a map with 2 entries.
        return permissions.filterNotNull().zip(grantBooleans).toMap()
    }
}
