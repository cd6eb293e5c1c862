/*
 * Hands the patient hints repository fetch to the view model's launchWith.
 */
package unnamed

class FetchPatientHintsCoroutine(val vm: DiscoverViewModel) {

    suspend operator fun invoke() {
        vm.launchWith {
            vm.patientHintsRepository.fetchPairs()
        }
    }
}
