/*
 * Returns whether the source is ready and, only then, launches backward paging on the scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class LaunchIfReadyAction(
    private val source: ProgressState2,
    private val scope: CoroutineScope
) : () -> Boolean {

    override fun invoke(): Boolean {
        val result: Boolean
        if (this.source.isReady) {
            // Launch returns at once, so true means paging was started, not that it finished.
            scope.launch {
                source.pagerBackwardPaging()
            }
            result = true
        } else {
            result = false
        }
        return result
    }
}
