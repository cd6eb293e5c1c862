/*
 * Continuation frame for HomeViewModel.fetchDays. On resume it records the result and re-enters
 * fetchDays with this frame, passing null for the other arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import com.garvavia.ui.home.HomeViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class HomeDaysFetchContinuation(val viewModel: HomeViewModel, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var result: Any? = null

    var owner: HomeViewModel? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        // The sign bit on label marks the call as a resume rather than a fresh start.
        this.label = this.label or Int.MIN_VALUE
        return HomeViewModel.fetchDays(this.viewModel, null, null, this)
    }

}
