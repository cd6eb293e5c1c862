/*
 * Turns camera navigation destinations into navigator calls on the meal logging camera fragment
 * while a view lifecycle is active. The lifecycle is read from fragment, but handling runs on
 * cameraFragment. repeatOnLifecycle starts a new collection each time minActiveState is reached
 * and cancels it below that state. A back destination dismisses the navigator, and a confirmation
 * destination forwards the captured file path and the analysis options.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.garvavia.mealLog.camera.CameraDestination
import com.garvavia.mealLog.camera.MealLoggingCameraFragment
import com.garvavia.mealLog.camera.updateDefaults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MealLoggingCameraObserver(
    val fragment: Fragment,
    val minActiveState: Lifecycle.State,
    val navigationFlow: Flow<CameraDestination>,
    val cameraFragment: MealLoggingCameraFragment
) {
    suspend fun observeNavigation() {
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // Suspends until the lifecycle is destroyed, so code after this call in the same coroutine
        // waits until then.
        lifecycle.repeatOnLifecycle(this.minActiveState) {
            MealLoggingCameraCollector(navigationFlow, cameraFragment).collect()
        }
    }

    class MealLoggingCameraCollector(
        val navigationFlow: Flow<CameraDestination>,
        val cameraFragment: MealLoggingCameraFragment
    ) {
        suspend fun collect() {
            this.navigationFlow.collect(MealLoggingCameraHandler<CameraDestination>(this.cameraFragment))
        }

        class MealLoggingCameraHandler<T>(val fragment: MealLoggingCameraFragment) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val destination = value as CameraDestination
                if (destination is CameraDestination.NavigateBack) {
                    this.fragment.mealLogNavigator.dismiss()
                } else {
                    // Any destination other than the two handled types throws, so a new
                    // destination type fails instead of being dropped silently.
                    if (destination !is CameraDestination.OpenConfirmationFragment) {
                        throw NoWhenBranchMatchedException()
                    }

                    this.fragment.mealLogNavigator.updateDefaults(
                        destination.route,
                        destination.type,
                        destination.filePath,
                        destination.timestamp,
                        destination.mealLog,
                        analysisDescription = destination.analysisDescription,
                        skipAnalysis = destination.skipAnalysis
                    )
                }
            }
        }
    }
}
