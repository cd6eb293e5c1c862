package unnamed

import android.view.ViewGroup
import android.view.ViewStub

/**
 * The activity graph's base: the graph base (MeasurementGraphFragment, its Hilt injection and state
 * views) under the names ActivityGraphFragment calls it by.
 */
abstract class BaseVisualizationFragment : MeasurementGraphFragment() {
    /** The stub the graph inflates its layout into. */
    lateinit var visualizationEmptyView: ViewStub

    final override fun setupContent(container: ViewGroup?) {
        visualizationEmptyView = requireNotNull(viewStub)
        setupView(container)
    }

    abstract fun setupView(viewGroup: ViewGroup?)

    fun configureEmptyState(imageDrawable: Int, title: Int, description: Int) = showEmptyState(imageDrawable, title, description)
}

interface ActivityGraphFragmentInjector {
    fun inject(activityGraphFragment: ActivityGraphFragment)
}
