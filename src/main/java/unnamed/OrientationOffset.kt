package unnamed

import androidx.compose.foundation.gestures.Orientation as Orientation3

class OrientationOffset(
    val orientation: Orientation3
) {

    /**
     * Starts at zero and can change; the orientation stays fixed.
     */
    var offset = 0L
}
