/*
 * Collects the force-update view model's event flow and handles each navigation event. It can
 * start an in-app update request, set the shared MutableState to true, or show the offline notice.
 * The function returns only if its coroutine is cancelled.
 */
package unnamed


import kotlinx.coroutines.flow.FlowCollector
import com.garvavia.diga.R
import com.garvavia.forceUpdate.ForceAppUpdateFragment
import androidx.compose.runtime.MutableState

public suspend fun ForceUpdateSuspendLambda(fragment: ForceAppUpdateFragment, updateState: MutableState<Boolean>) {
    val h = fragment.viewModel.events
    val a1 = object : FlowCollector<NavigationEvent11> {
        override suspend fun emit(value: NavigationEvent11) {
            val ti = value
            // Events are compared by equality against the singleton instances of each navigation
            // case.
            val b1 = ti == NavigationEvent11.NavigateToInAppUpdateFlow.instance
            if (b1) {
                val sx = fragment.viewModel::onNoUpdateAvailable
                val d1 = (fragment.component.value as UpdateRequester).a()
                // The bound onNoUpdateAvailable reference and the fragment are wrapped into the
                // callback handed to the update request.
                val qx = CallbackAdapter4(fragment, 0, sx)
                val f = ForwardingCallback2(2, qx)
                d1.d(eo2.a, f)
                d1.o(CallbackAdapter(1, fragment))
            } else if (ti == NavigationEvent11.NavigateToAndroidVersionNotSupportedDialog.instance) {
                val b2 = true
                updateState.value = b2
            } else {
                // Any event other than the three known cases throws, so a new event type needs its
                // own branch here.
                if (ti != NavigationEvent11.ShowNotConnectedToast.instance) {
                    throw NoWhenBranchMatchedException()
                }
                val t0 = fragment.informationBulletin
                t0.show(R.string.offline_status_title)
            }
        }
    }
    // Collecting the event flow never completes.
    h.collect(a1)
}
