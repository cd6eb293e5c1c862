/*
 * Sets the injected fields of six graph views, with one inject overload per view type. Each view
 * gets either a new GraphDatesHelper or the shared AggregationDates object. The blood glucose and
 * weight views also reach the application graph through their context's application, cast to
 * MyApplication and then to AppModule, so these two fail with ClassCastException under any other
 * application class.
 */
package unnamed;

import com.garvavia.MyApplication;
import com.garvavia.shared.view.GraphBloodGlucoseView;
import com.garvavia.shared.view.GraphBloodPressureView;
import com.garvavia.shared.view.GraphBowelMovementView;
import com.garvavia.shared.view.GraphMoodView;
import com.garvavia.shared.view.GraphWaistCircumferenceView;
import com.garvavia.shared.view.GraphWeightView;

import dagger.hilt.android.components.ViewComponent;

/**
 * A view's component on its activity's (Hilt's ViewCImpl): it injects the views that ask their
 * ViewComponentManager for it.
 */
public final class ViewComponentImpl implements ViewComponent, GraphWaistCircumferenceInjector, GraphMoodListener, GlucoseViewInjector, GraphViewInjector {

    @Override
    public final void inject(GraphWaistCircumferenceView view) {
        view.graphDatesHelper = new GraphDatesHelper();
    }

    @Override
    public final void inject(GraphMoodView view) {
        // The mood view gets the single AggregationDates object, which it shares with the blood
        // glucose view, rather than a helper of its own.
        view.graphDatesHelper = AggregationDates.INSTANCE;
    }

    @Override
    public final void inject(GraphBloodGlucoseView view) {
        view.graphDatesHelper = AggregationDates.INSTANCE;
        view.dateTimeHelper = ((AppModule) ((MyApplication) view.getContext().getApplicationContext()).generatedComponent()).createDateFormatter();
    }

    @Override
    public final void inject(GraphWeightView view) {
        view.graphDatesHelper = new GraphDatesHelper();
        // The converter wraps a secure store created for this injection alone.
        view.unitConverter = new WeightUnitConverter(((AppModule) ((MyApplication) view.getContext().getApplicationContext()).generatedComponent()).createSecureStore());
    }

    @Override
    public final void inject(GraphBloodPressureView view) {
        view.graphDatesHelper = new GraphDatesHelper();
    }

    @Override
    public final void inject(GraphBowelMovementView view) {
        view.graphDatesHelper = new GraphDatesHelper();
    }
}
