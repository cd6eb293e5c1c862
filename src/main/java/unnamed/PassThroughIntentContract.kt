package unnamed

import android.content.Context
import android.content.Intent

/**
 * An ActivityResultContract that saves resultCode and data from Intent
 */
class PassThroughIntentContract : ActivityResultContract<Intent, PassThroughResult>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        // The given intent is launched unchanged.
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PassThroughResult {
        // Keeps the possibly null intent and the raw resultCode, without checking for success.
        return PassThroughResult(intent, resultCode)
    }
}
