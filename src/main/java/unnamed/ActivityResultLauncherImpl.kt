/*
 * Launches an activity result request through the registry by looking up the request code for its
 * key, and tracks the key as pending while the launch runs; unregister removes the key from the
 * registry.
 */
package unnamed

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract

class ActivityResultLauncherImpl(
    val registry: ActivityResultRegistry,
    val key: String,
    val contract: ActivityResultContract<Any?, Any?>,
) : ActivityResultLauncher<Any?>() {

    override fun launch(input: Any?) {
        // Request code registered for this key
        val rc = registry.b[key]
        // A missing code fails at once, and the message names the contract and input so the
        // unregistered launcher can be found.
        if (rc == null) {
            throw IllegalStateException(
                "Attempting to launch an unregistered ActivityResultLauncher with contract " +
                contract + " and input " + input + ". You must ensure the ActivityResultLauncher " +
                "is registered before calling launch()."
            )
        }
        // Remember the key while launching; forget it again if the launch fails
        val pending = registry.d
        pending.add(key)
        try {
            registry.b(rc, contract, input)
        } catch (e: Exception) {
            pending.remove(key)
            throw e
        }
    }

    fun unregister() {
        registry.unregister(key)
    }
}
