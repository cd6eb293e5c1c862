/*
 * A zero-argument callback that reports whether isGoogleFitEnabled is active. Only when it is
 * active does it launch PagerBackwardPagingCoroutine in coroutineScope, and then it returns true.
 * When it is not active it launches nothing and returns false.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class GoogleFitCheckAction(
    val isGoogleFitEnabled: ProgressState2,
    val coroutineScope: ContextScope
) : Lambda<Boolean>(0), Function0<Boolean> {
    override fun invoke(): Boolean {
        return if (isGoogleFitEnabled.isActive()) {
            CoroutineRunner.launchWithDefaults(
                coroutineScope,
                null,
                null,
                PagerBackwardPagingCoroutine(isGoogleFitEnabled, null),
                3
            )
            true
        } else {
            false
        }
    }
}
