/*
 * A suspend use case that enables or disables WorkManager's RescheduleReceiver component through
 * PackageManagerHelper, using the given context.
 */
package unnamed

import android.content.Context
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import androidx.work.impl.utils.PackageManagerHelper

class SetRescheduleReceiverEnabled(
    private val context: Context,
) {
    suspend operator fun invoke(enable: Boolean) {
        PackageManagerHelper.setComponentEnabled(context, RescheduleReceiver::class.java, enable)
    }
}
