/*
 * Wires press tracking for pointer input. invoke builds a PressHandler and a PressPositionSetter
 * and hands them, with the pointer input, to a TapAndPressJob run by runScoped. On each down,
 * PressHandler launches a job that records a new Press and then waits for the pointer to go up or
 * be cancelled. It then launches another job that ends the press as a Release or a Cancel.
 * pressState holds the press in progress and is shared by both handlers, and onTap receives each
 * emitted event.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

class TapPressTextFieldJob(
    val scope: CoroutineScope,
    val pressState: MutableState<PressEvents.Press?>,
    val onTap: InteractionSink?,
    val pressPosition: MutableState<(PackedOffset) -> kotlin.Unit>) {

    suspend fun invoke(pointerInput: PointerInputHandle) {
        val pressGestureScope =
            PressHandler(
                scope,
                pressState,
                onTap
            )
        val pressPositionSetter = PressPositionSetter(pressPosition)
        // default gesture value, read but not used here
        val noPressGesture = TapGestureDefaults.noPress
        runScoped(
            TapAndPressJob(
                pointerInput,
                pressGestureScope,
                pressPositionSetter,
                PressScopeState(
                    pointerInput
                ),
                null
            )
        )
    }

    class PressHandler(
        val scope: CoroutineScope,
        val pressState: MutableState<PressEvents.Press?>,
        val onTap: InteractionSink?
    ) {
        suspend operator fun invoke(pointerScope: PointerScope, downOffset: PackedOffset) {
            val downHandler = PressDownHandler(
                pressState,
                downOffset.packedValue,
                onTap
            )
            // The down work goes through launchJob instead of being awaited, so waiting for the
            // pointer's release begins without waiting on onTap.
            scope.launchJob {
                downHandler()
            }
            // True when the pointer was released and false when it was cancelled; PressUpHandler
            // uses this to choose Release or Cancel.
            val released = pointerScope.waitForUpOrCancel()
            val upHandler = PressUpHandler(
                pressState,
                released,
                onTap
            )
            scope.launchJob {
                upHandler()
            }
        }

        class PressDownHandler(
            val pressState: MutableState<PressEvents.Press?>,
            val downOffset: Long,
            val onTap: InteractionSink?
        ) {
            suspend operator fun invoke() {
                // A press still recorded from an earlier down is ended with Cancel before the new
                // one starts, so pressState never holds two presses.
                pressState.value?.let { previous ->
                    onTap?.emit(
                        PressEvents.Cancel(
                            previous
                        )
                    )
                    pressState.value = null
                }

                val press =
                    PressEvents.Press(
                        downOffset
                    )
                // With onTap null nothing is emitted, but pressState is still updated.
                onTap?.emit(press)
                pressState.value = (press)
            }
        }

        class PressUpHandler(
            val pressState: MutableState<PressEvents.Press?>,
            val released: Boolean,
            val onTap: InteractionSink?
        ) {
            suspend operator fun invoke() {
                // Does nothing when pressState is already null.
                pressState.value?.let {
                    val interaction: InteractionEvent =
                        if (released)
                            PressEvents.Release(
                                it
                            ) else
                            PressEvents.Cancel(
                                it
                            )
                    onTap?.emit(interaction)
                    pressState.value = null
                }
            }
        }
    }

    /**
     * Reads pressPosition.value at each call, so replacing the stored function changes later
     * deliveries. The offset is passed on rebuilt from its packed value.
     */
    class PressPositionSetter(val pressPosition: MutableState<(PackedOffset) -> kotlin.Unit>) :
        Lambda<kotlin.Unit>(
            1
        ),
        Function1<PackedOffset, kotlin.Unit> {
        override operator fun invoke(offset: PackedOffset) {
            val packedValue = offset.packedValue
            pressPosition.value(
                PackedOffset(
                    packedValue
                )
            )
        }
    }
}
