package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.garvavia.activities.MeasurementActivity
import com.garvavia.diga.R
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The graph screens' base: BaseStateFragment (an empty state, a progress bar and the stub the graph
 * inflates its content into) under the names the graph fragments call it by, and, as their
 * generated Hilt base, each fragment injected once from its activity's component when it attaches.
 */
abstract class MeasurementGraphFragment : BaseStateFragment(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    val viewStub: ViewStub? get() = notEmptyStateStub

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            when (this) {
                is ActivityGraphFragment -> (generatedComponent() as ActivityGraphFragmentInjector).inject(this)
                is WeightGraphFragment -> (generatedComponent() as WeightGraphFragmentInjector).inject(this)
                is BloodPressureGraphFragment -> (generatedComponent() as BloodPressureGraphFragmentInjector).inject(this)
                is BowelMovementGraphFragment -> (generatedComponent() as BowelMovementGraphFragmentInjector).inject(this)
                is MoodGraphFragment -> (generatedComponent() as MoodGraphFragmentInjector).inject(this)
                is BloodSugarFragment -> (generatedComponent() as BloodSugarFragmentInjector).inject(this)
                is WaistCircumferenceFragment -> (generatedComponent() as WaistCircumferenceFragmentInjector).inject(this)
                is FluidsGraphFragment -> (generatedComponent() as FluidsGraphFragmentInjector).inject(this)
            }
        }
    }

    /** The stub inflates with this fragment's inflater, so the period strip its layout names is a child fragment. */
    final override fun initLayout(container: ViewGroup?) {
        viewStub?.layoutInflater = layoutInflater
        setupContent(container)
    }

    /** Inflates the graph's layout into [viewStub] and fills it. */
    abstract fun setupContent(container: ViewGroup?)

    fun showEmptyState(imageDrawable: Int, title: Int, description: Int) =
        setEmptyStateContent(imageDrawable, title, description)

    /** The activity's bar over a graph: the back arrow, and the add button that opens [title]'s log from the graph. */
    fun showGraphChrome(title: Int) {
        val measurementActivity = requireActivity() as MeasurementActivity
        measurementActivity.supportActionBar!!.setHomeAsUpIndicator(measurementActivity.getDrawable(R.drawable.ic_back))
        val bundle = Bundle()
        bundle.putString("LOGGING_ROUTE", "Graph")
        measurementActivity.showChrome()
        measurementActivity.setAddButton(GraphRouteClickListener(this, bundle), title)
    }
}

interface WeightGraphFragmentInjector {
    fun inject(weightGraphFragment: WeightGraphFragment)
}

interface BloodPressureGraphFragmentInjector {
    fun inject(bloodPressureGraphFragment: BloodPressureGraphFragment)
}

interface BowelMovementGraphFragmentInjector {
    fun inject(bowelMovementGraphFragment: BowelMovementGraphFragment)
}

interface MoodGraphFragmentInjector {
    fun inject(moodGraphFragment: MoodGraphFragment)
}

interface BloodSugarFragmentInjector {
    fun inject(bloodSugarFragment: BloodSugarFragment)
}

/** The weight graph's loading coroutine. */
typealias WeightGraphLoader = LoadDataPointsCoroutine

/** The graph fragments' observer of the period: kind 4 hands it to the fragment's chart. */
class FragmentLambda(private val kind: Int, private val target: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            4 -> when (target) {
                is WeightGraphFragment -> target.chart.aggregationType = value as AggregationType
                is BloodPressureGraphFragment -> target.chart.aggregationType = value as AggregationType
                is BowelMovementGraphFragment -> target.chart.aggregationType = value as AggregationType
                is WaistCircumferenceFragment -> target.combinedChart.aggregationType = value as AggregationType
                is MoodGraphFragment -> target.chart.aggregationType = value as AggregationType
            }
        }
    }
}

/** The toolbar button of a graph whose series was never logged: the log explanation first. */
class GraphActionClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = fragment.requireActivity() as MeasurementActivity
        activity.openLogExplanation(activity.seriesType.seriesId, true)
    }
}

/** The toolbar button of a graph: the series' log screen, with [bundle] (its route). */
class GraphRouteClickListener(private val fragment: Fragment, private val bundle: Bundle) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = fragment.requireActivity() as MeasurementActivity
        activity.showFragmentFor(bundle, activity.seriesType)
    }
}

/** kotlinx.coroutines' launch as compiled code calls it: a null context or start is the default. */
object CoroutineLauncher {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, defaults: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)
}

object LifecycleScopes {
    @JvmStatic
    fun lifecycleScope(owner: LifecycleOwner) = owner.lifecycleScope
}
