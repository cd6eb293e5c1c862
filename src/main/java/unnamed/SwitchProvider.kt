/*
 * invoke chooses by index: 0 wraps the value in an OrientationState, 1 returns it as a Fragment,
 * and any other index wraps a DataSource, each cast unchecked to T.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.compose.foundation.gestures.Orientation

internal class SwitchProvider<T>(
    val index: Int,
    val value: Any,
) : () -> T {
    override fun invoke(): T {
        return when (index) {
            0 -> OrientationState(value as Orientation)
            1 -> value as Fragment
            else -> DataSourceHandle(value as DataSource)
        } as T
    }
}
