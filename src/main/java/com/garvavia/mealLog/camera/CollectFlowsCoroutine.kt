/*
 * Starts two collectors in the view lifecycle scope. One handles toastEvents through
 * GalleryImageLoadCoroutine, and the other handles resultEvents through MealLoggingCameraObserver.
 * Both pass STARTED, and both stop when the view is destroyed.
 */
package com.garvavia.mealLog.camera

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import com.garvavia.mealLog.camera.GalleryImageLoadCoroutine
import unnamed.MealLoggingCameraObserver

class CollectFlowsCoroutine(
    private val fragment: MealLoggingCameraFragment,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val viewModel = fragment.getViewModel()

        // Each collector gets its own launch, so a suspended collection cannot hold up the other
        // one.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            GalleryImageLoadCoroutine(fragment, Lifecycle.State.STARTED, viewModel.toastEvents, fragment)(this)
        }

        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // receiveAsFlow makes each result go to one collector only.
            MealLoggingCameraObserver(fragment, Lifecycle.State.STARTED, viewModel.resultEvents.receiveAsFlow(), fragment)(this)
        }
    }
}
