package unnamed

import android.content.Context
import androidx.work.impl.background.systemalarm.RescheduleReceiver

class SetRescheduleReceiverEnabled(
    private val context: Context,
) {
    /**
     * Turns WorkManager's RescheduleReceiver component on or off in the manifest.
     */
    suspend operator fun invoke(enable: Boolean) {
        ComponentEnabler.setComponentEnabled(context, RescheduleReceiver::class.java, enable)
    }
}
