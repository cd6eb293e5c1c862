/*
 * A suspend function object that ignores its scope and passes the stored target index to
 * pickerState.k.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

private class PickerAnimateCoroutine(
    private val pickerState: r11,
    private val targetIndex: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pickerState.k(targetIndex)
    }
}
