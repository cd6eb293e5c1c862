/*
 * A callable bound function reference that, when invoked, logs a back-arrow analytics event
 * through its HabitsViewModel receiver and then dispatches a Back navigation event.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class BackArrowHandler(arity: Int, boundReceiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
        FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags),
        () -> Unit {

    override fun invoke() {
        val viewModel = receiver as HabitsViewModel
        AnalyticsLogger.logEvent(viewModel.analyticsHolder.client, "Back arrow habits screen", null, 6)
        viewModel.navigationEvents.dispatch(HabitsNavigation.Back)
    }
}
