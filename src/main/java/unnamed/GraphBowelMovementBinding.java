/*
 * Binds the bowel movement graph's layout. inflate adds the layout's views under the given parent,
 * then looks up the scatter chart and the title, both of which must exist. The parent itself
 * becomes the binding's root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.github.mikephil.charting.charts.ScatterChart;
import com.garvavia.diga.R;

public final class GraphBowelMovementBinding implements androidx.viewbinding.ViewBinding {
    public final ScatterChart chart;
    public final TextView title;

    public GraphBowelMovementBinding(ViewGroup rootView, ScatterChart chart, TextView title) {
        this.rootView = rootView;
        this.chart = chart;
        this.title = title;
    }

    /**
     * Passing root to the two-argument inflate attaches the new views to root, which is why the
     * lookups search root.
     */
    public static GraphBowelMovementBinding inflate(LayoutInflater inflater, ViewGroup root) {
        inflater.inflate(R.layout.graph_bowel_movement, root);
        // i holds the id looked up last, so a null lookup names the first missing view in the
        // exception, the chart before the title.
        int i = R.id.chart;
        ScatterChart chart = (ScatterChart) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.chart);
        if (chart != null) {
            i = R.id.title;
            TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.title);
            if (title != null) {
                return new GraphBowelMovementBinding(root, chart, title);
            }
        }
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public final ViewGroup rootView;
}
