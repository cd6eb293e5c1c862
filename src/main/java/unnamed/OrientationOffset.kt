/*
 * Pairs an orientation with a mutable Long offset that starts at zero.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation

class OrientationOffset(
    val orientation: Orientation
) {

    var offset = 0L
}
