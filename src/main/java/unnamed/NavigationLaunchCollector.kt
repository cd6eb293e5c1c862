/*
 * Suspends while handing each ActionState from the flow to a NavigationEventCollector for the
 * navigator.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import unnamed.WebViewFragment.NavigationEventCollector

suspend fun NavigationLaunchCollector(flow: Flow<ActionState>, navigator: WebViewFragment) {
    flow.collect(NavigationEventCollector(navigator))
}
