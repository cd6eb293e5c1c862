/*
 * Shows the weight graph inside MeasurementActivity. onStart sets the back icon, shows the
 * activity chrome and wires its add button, while setupContent inflates the graph layout, binds
 * the timeline list and starts loading. The graph data comes from a view model shared with the
 * activity and aggregated weekly. recyclerViewAdapter and chart are only assigned in setupContent,
 * so reading them earlier throws UninitializedPropertyAccessException.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvavia.activities.MeasurementActivity
import com.garvavia.diga.R
import com.garvavia.shared.view.GraphWeightView
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class WeightGraphFragment : MeasurementGraphFragment() {
    @Inject
    lateinit var adapterFactory: MeasurementTimelineAdapter.AdapterFactory
    @Inject
    lateinit var measurementRepository: MeasurementRepositoryImplementation
    @Inject
    lateinit var preferredUnits: BodyMetricsSource
    @Inject
    lateinit var informationBulletin: ToastPresenter
    /**
     * activityViewModels scopes the view model to the activity, so other fragments there see the
     * same aggregation and data.
     */
    private val viewModel: MeasurementGraphViewModel by activityViewModels()
    lateinit var recyclerViewAdapter: MeasurementTimelineAdapter
    lateinit var chart: GraphWeightView

    override fun onStart() {
        super.onStart()
        (requireActivity() as MeasurementActivity).supportActionBar!!.setHomeAsUpIndicator((requireActivity() as MeasurementActivity).getDrawable(R.drawable.ic_back))
        val measurementActivity = requireActivity() as MeasurementActivity
        val seriesType = measurementActivity.seriesType
        // Only a weight series with nothing logged yet gets GraphActionClickListener. Any other
        // series, or weight that is already logged, goes through the route listener tagged Graph.
        val onBackPressedCallback: View.OnClickListener = if ((seriesType == MeasurementSeries.WEIGHT) && !(measurementActivity.seriesChecker.isSeriesLogged(seriesType))) {
            GraphActionClickListener(this)
        } else {
            val bundle = Bundle()
            bundle.putString("LOGGING_ROUTE", "Graph")
            GraphRouteClickListener(this, bundle)
        }
        (requireActivity() as MeasurementActivity).showChrome()
        (requireActivity() as MeasurementActivity).setAddButton(onBackPressedCallback, R.string.weight_main_screen_title)
    }

    override fun setupContent(container: ViewGroup?) {
        when (preferredUnits.preferredUnit) {
            is Stones -> Unit
            else -> {}
        }
        with(viewModel) {
            setAggregationType(AggregationType.WEEKLY)
            // With the fragment as lifecycle owner, LiveData stops delivering updates once the
            // fragment is destroyed.
            graphData.observe(this@WeightGraphFragment, ObserverAdapter(FragmentLambda(4, this@WeightGraphFragment)))
        }
        container?.removeAllViews()

        // requireNotNull fails if viewStub is null. The layout must be set before inflate, and a
        // stub inflates only once because it leaves its parent.
        val inflated = requireNotNull(viewStub).apply { layoutResource = R.layout.fragment_graph_weight }.inflate()

        contentView = inflated
        // The !! makes a layout without these ids fail here instead of later.
        chart = inflated.findViewById<GraphWeightView>(R.id.combined_chart)!!
        val recyclerView = inflated.findViewById<RecyclerView>(R.id.decimal_value_recycler_view)!!
        recyclerViewAdapter = adapterFactory.create(MeasurementSeries.WEIGHT, requireActivity() as MeasurementActivity, informationBulletin)
        recyclerView.layoutManager = LinearLayoutManager(requireActivity() as MeasurementActivity)
        recyclerView.adapter = recyclerViewAdapter

        showEmptyState(R.drawable.empty_state_graph_weight, R.string.no_weight_tracked_title, R.string.no_weight_tracked_description)

        CoroutineLauncher.launch(LifecycleScopes.lifecycleScope(this), null, null, WeightGraphLoader(this, null), 3)
    }

    /**
     * Any error from the repository, other than cancellation, gives null instead of propagating.
     */
    suspend fun loadWeight(): Float? {
        try {
            return measurementRepository.getWeeklyWeightGoal()
        } catch (exp: CancellationException) {
            throw exp
        } catch (exp: Throwable) {
            // Any failure leaves the weight unknown.
        }
        return null
    }
}
