/*
 * Binds the mood graph's layout. inflate adds the layout's views under the given parent, then
 * looks up the scatter chart and the legend list, both of which must exist. The parent itself
 * becomes the binding's root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.github.mikephil.charting.charts.ScatterChart;
import com.garvavia.diga.R;

public final class GraphMoodViewBinding implements androidx.viewbinding.ViewBinding {
    public final ScatterChart chart;
    public final RecyclerView legend;

    public GraphMoodViewBinding(ViewGroup rootView, ScatterChart chart, RecyclerView legend) {
        this.rootView = rootView;
        this.chart = chart;
        this.legend = legend;
    }

    /**
     * Passing root to the two-argument inflate attaches the new views to root, which is why the
     * lookups search root.
     */
    public static GraphMoodViewBinding inflate(LayoutInflater inflater, ViewGroup root) {
        inflater.inflate(R.layout.graph_mood_view, root);
        // i holds the id looked up last, so a null lookup names the first missing view in the
        // exception, the chart before the legend.
        int i = R.id.chart;
        ScatterChart chart = (ScatterChart) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.chart);
        if (chart != null) {
            i = R.id.legend;
            RecyclerView legend = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.legend);
            if (legend != null) {
                return new GraphMoodViewBinding(root, chart, legend);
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
