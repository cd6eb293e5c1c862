/*
 * Binds the blood glucose graph layout's three children (a scatter chart, a legend list and a
 * label) to fields. inflate inflates the layout into the given parent, finds each child by id and
 * returns a binding whose root is that parent; any missing child ends inflation with an exception.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.github.mikephil.charting.charts.ScatterChart;
import com.garvavia.diga.R;

public final class GraphBloodGlucoseBinding implements androidx.viewbinding.ViewBinding {
    public final ScatterChart chart;
    public final RecyclerView legendList;
    public final TextView label;

    public GraphBloodGlucoseBinding(ViewGroup rootView, ScatterChart chart, RecyclerView legendList, TextView label) {
        this.rootView = rootView;
        this.chart = chart;
        this.legendList = legendList;
        this.label = label;
    }

    public static GraphBloodGlucoseBinding inflate(LayoutInflater inflater, ViewGroup root) {
        inflater.inflate(R.layout.graph_blood_glucose, root);
        // i holds the id being looked up, so the message names the first view found missing; with
        // chart present but legend_list absent, i is still R.id.legend_list when control falls
        // through.
        int i = R.id.chart;
        ScatterChart chart = (ScatterChart) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.chart);
        if (chart != null) {
            i = R.id.legend_list;
            RecyclerView legendList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.legend_list);
            if (legendList != null) {
                i = R.id.label;
                TextView label = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.label);
                if (label != null) {
                    return new GraphBloodGlucoseBinding(root, chart, legendList, label);
                }
            }
        }
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        // This is the parent handed to inflate, not a view the layout created.
        return this.rootView;
    }

    public final ViewGroup rootView;
}
