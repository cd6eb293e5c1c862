package unnamed;

import com.garvavia.shared.view.GraphMoodView;
import com.garvavia.shared.view.GraphWaistCircumferenceView;

import dagger.hilt.android.components.ViewComponent;

/**
 * A view's component on its activity's (Hilt's ViewCImpl): it injects the views that ask their
 * ViewComponentManager for it.
 */
public final class ViewComponentImpl implements ViewComponent, GraphWaistCircumferenceInjector, GraphMoodListener {

    @Override
    public final void inject(GraphWaistCircumferenceView view) {
        view.graphDatesHelper = new GraphDatesHelper();
    }

    @Override
    public final void inject(GraphMoodView view) {
        view.graphDatesHelper = AggregationDates.INSTANCE;
    }
}
