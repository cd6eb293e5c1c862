/*
 * Holds the snapshot state behind a gauge: start and end values, two offsets, an active flag and a
 * derived progress value. Reads of progress() and isActive() in composition track these states, so
 * changes cause recomposition.
 */
package unnamed

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class GaugeState(
    val coroutineScope: CoroutineScope,
    val config: MutableState,
    startValue: Float,
    endValue: Float,
) {

    /**
     * derivedStateOf computes lazily on first read, and it recomputes only when the snapshot state
     * read inside calculateProgress changes.
     */
    val progressState = derivedStateOf { calculateProgress(this) }

    val activeState = mutableStateOf(false)

    val firstOffset = mutableFloatStateOf(0f)

    val secondOffset = mutableFloatStateOf(0f)

    val endValueState = mutableFloatStateOf(endValue)

    val startValueState = mutableFloatStateOf(startValue)

    val mutex = Zs1()

    fun progress(): Float = progressState.value

    fun isActive(): Boolean = activeState.value
}
