/*
 * Listens to a shared flow of progress events while the fragment's view lifecycle is at least the
 * given state, and opens a bottom sheet for each tip event. Collection restarts each time the
 * lifecycle re-enters that state and is cancelled when it drops below it. Events of other kinds
 * are ignored. Both dismissing the sheet and tapping its call-to-action invoke the progress
 * fragment view model's onSensitiveDataSheetDismissed.
 */
package unnamed

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.garvavia.ui.progress.ProgressEvent
import com.garvavia.ui.progress.ProgressFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

class ProgressEventsCollector(
    private val fragment: Fragment,
    private val minState: Lifecycle.State,
    private val progressEvents: MutableSharedFlow<ProgressEvent>,
    private val progressFragment: ProgressFragment
) {
    /**
     * Must run inside a coroutine, since repeatOnLifecycle suspends until the view lifecycle is
     * destroyed or the caller is cancelled.
     */
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
            // A fresh collector is created for every restart of the lifecycle block.
            SheetEventsCollector(progressEvents, progressFragment).collectEvents()
        }
    }

    class SheetEventsCollector(
        private val progressEvents: MutableSharedFlow<ProgressEvent>,
        private val progressFragment: ProgressFragment
    ) {

        suspend fun collectEvents() {
            progressEvents.collect(SensitiveDataSheetCollector(progressFragment))
        }

        class SensitiveDataSheetCollector(
            private val fragment: ProgressFragment
        ) : FlowCollector<ProgressEvent> {
            override suspend fun emit(value: ProgressEvent) {
                if (value is ProgressEvent.OpenTipBottomSheet) {
                    // The sheet is only shown while the fragment is attached to an activity with a content view
                    fragment.activity?.findViewById<ViewGroup>(android.R.id.content)?.let { group ->
                        SensitiveDataSheet.show(
                            group,
                            value.bottomSheetData,
                            fragment.getViewModel()::onSensitiveDataSheetDismissed,
                            onCtaClickListener = fragment.getViewModel()::onSensitiveDataSheetDismissed
                        )
                    }
                }
            }
        }
    }
}
