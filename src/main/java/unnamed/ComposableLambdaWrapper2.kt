/*
 * Composable that passes its provider, both flags, mode, packed size and modifier to b, unchanged
 * and in order.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ComposableLambdaWrapper2(
    provider: my1,
    isFirst: Boolean,
    mode: UX1,
    isSwapped: Boolean,
    packedSize: Long,
    modifier: Modifier,
) {
    b(
        provider,
        isFirst,
        mode,
        isSwapped,
        packedSize,
        modifier,
    )
}
