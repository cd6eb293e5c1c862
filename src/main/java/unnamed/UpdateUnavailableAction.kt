/*
 * Callback that logs the recommended-update-unavailable analytics event with the current app
 * version.
 */
package unnamed

class UpdateUnavailableAction(private val viewModel: RecommendedUpdateViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.analytics.trackRecommendedVersion("Recommended Update Pop Up Update Unavailable", viewModel.appVersion)
    }
}
