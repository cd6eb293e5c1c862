/*
 * Extension helpers on Context for finding the hosting ComponentActivity, looking up string
 * resources by name at runtime, and opening the app's system settings page.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity

fun Context.findActivity(): ComponentActivity {
    // Unwraps ContextWrapper layers one at a time until a ComponentActivity is reached; a context
    // that is neither throws IllegalStateException through error().
    return when (this) {
        is ComponentActivity -> this
        is ContextWrapper -> {
            baseContext.findActivity()
        }
        else -> error(message = "Activity instance not found")
    }
}

/**
 * getIdentifier returns 0 for an unknown name, and getString then throws a RuntimeException, which
 * is caught here so callers get null instead.
 */
fun Context.getStringOrNull(name: String): String? {
    return try {
        getString(getStringResourceId(name))
    } catch (exception: RuntimeException) {
        null
    }
}

/**
 * Builds a "package:<own package name>" URI so the system details screen opens for this app.
 */
fun Context.openAppSettings() {
    startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName))
    )
}

@SuppressLint("DiscouragedApi")
fun Context.getStringResourceId(name: String): Int =
    resources.getIdentifier(name, "string", packageName)
