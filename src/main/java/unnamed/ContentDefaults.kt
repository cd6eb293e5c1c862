/*
 * Holds shared defaults: a placeholder layout info with zero sizes, empty collections and a
 * vertical orientation, and a composable that restores a saved scroll position.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

object ContentDefaults {
    val EmptyLayoutInfo: LazyLayoutInfo = LazyLayoutInfo(
        null,
        0,
        false,
        0f,
        object : SizedLayout {
            override val quantities: Map<AlignmentLine, Int> = emptyMap()
            override val height: Int = 0
            override val width: Int = 0

            override fun invalidate() {}
        },
        false,
        CoroutineScope(EmptyCoroutineContext),
        defaultDensity(),
        0,
        UnitLambda.INSTANCE,
        emptyList(),
        0,
        0,
        0,
        Orientation.Vertical,
        0,
        0,
    )

    @Composable
    fun rememberScrollPosition(index: Int = 0): ScrollPositionState {
        // The factory is rebuilt only when index changes, since the constant 0 key never does;
        // rememberSaveable uses it only when no saved state exists, so a restored position wins
        // over index.
        val init = remember(index, 0) { IndexedFactory(index) }
        return rememberSaveable(
            saver = ScrollPositionState.Saver,
            init = init
        )
    }
}
