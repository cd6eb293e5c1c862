/*
 * Hosts a ComposeView whose composition is bound to the fragment's view lifecycle through
 * LifecycleStrategy. It shares MeasurementViewModel with its host activity and calls the
 * activity's J when the view is torn down.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.garvavia.activities.MeasurementActivity

class MeasurementFragment : Fragment() {
    private val viewModel: MeasurementViewModel by activityViewModels()
    /**
     * Resolved on first use; it throws ClassCastException if the host activity is not a
     * MeasurementActivity.
     */
    private val measurementActivity by lazy { requireActivity() as MeasurementActivity }

    private suspend fun collectState(successViewModel: WeightLogSuccessViewModel) {
        // Suspends until the events flow ends, handing each event to a collector bound to this
        // fragment.
        successViewModel.events.collect(WeightLogEventCollector(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())
        // Uses the view lifecycle rather than the fragment's own, because the view can be
        // destroyed while the fragment lives on.
        view.setViewCompositionStrategy(
            ViewCompositionStrategy.LifecycleStrategy(viewLifecycleOwner)
        )
        view.setContent {

        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        measurementActivity.J()
    }
}
