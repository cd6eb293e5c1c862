/*
 * Loads the DiGA list from the view model's repository, maps each entry to a DiGAUi and reports
 * the outcome. Several DiGAs post a list state, and exactly one navigates straight to its access
 * key screen. None posts an empty state, and a thrown failure posts a load-failed state. Each
 * branch also logs a start or failure analytics event.
 */
package unnamed

import com.garvavia.digaReprescription.model.DiGAUi

class FetchDigasCoroutine(val vm: DiGASelectionViewModel) {

    suspend operator fun invoke(): Unit {
        // runCatching wraps both the suspending fetch and the mapping, so an exception from either
        // becomes a failed Result handled by onFailure instead of propagating to the caller.
        suspend {
            vm.prescriptionRepository.fetchDigaList()
        }.runCatching {
            invoke().map {
                DiGAUi(
                    it.id,
                    it.title,
                    it.description,
                    it.bannerUrl,
                    it.represcriptionInfoUrl
                )
            }
        }.onSuccess { digas ->
            if (digas.isNotEmpty()) {
                vm.analytics.tracker.trackEvent("Represcription Start", null)
                if (digas.size > 1) {
                    vm.post(DigaListStateUpdate(digas))
                } else {
                    // A single DiGA skips the selection screen
                    val singleDiga = digas.first()
                    vm.navigationEvents.trySend(
                        DiGANavigationEvent.NavigateToAccessKeyAndSkipCurrentScreen(
                            singleDiga
                        )
                    )
                }
            } else {
                vm.analytics.tracker.trackEvent(
                    "Represcription Start Failure",
                    mapOf(Pair("error", "No Digas found"))
                )
                vm.post(NoDigasStateUpdate())
            }

        }.onFailure {
            // An exception with no message leaves an empty suffix after the dash.
            vm.analytics.tracker.trackEvent("Represcription Start Failure", mapOf(Pair("error", "Failed to load Digas - ${it.message ?: ""}")))
            vm.post(LoadFailedStateUpdate())
        }
    }
}
