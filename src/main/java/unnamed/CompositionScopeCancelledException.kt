/*
 * A platform-optimized cancellation exception that always carries one fixed message.
 */
package unnamed

import androidx.compose.runtime.internal.PlatformOptimizedCancellationException

internal class CompositionScopeCancelledException
    : PlatformOptimizedCancellationException(message = "The coroutine scope left the composition")
