/*
 * Flow collector that passes the url of each NavigateToExternalLink event to
 * onNavigateToExternalLink. Any other event value does nothing.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class LicenceLinkCollector(val onNavigateToExternalLink: (String) -> Unit) :
    FlowCollector<LicencesEvent> {
    override suspend fun emit(value: LicencesEvent) {
        when (value) {
            is LicencesEvent.NavigateToExternalLink -> {
                onNavigateToExternalLink(value.url)
            }
        }
    }
}
