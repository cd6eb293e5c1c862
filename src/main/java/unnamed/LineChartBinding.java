/*
 * View binding for the view_graph_line_chart layout. inflate adds that layout into the caller's
 * LinearLayout, looks up the chart, legend and unit views inside it, and builds the binding only
 * when all three are found. getRoot returns that same container.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.textview.MaterialTextView;
import com.garvavia.diga.R;

public final class LineChartBinding implements androidx.viewbinding.ViewBinding {
    public final LineChart chart;
    public final RecyclerView legend;
    public final MaterialTextView unit;

    public LineChartBinding(ViewGroup rootView, LineChart chart, RecyclerView legend, MaterialTextView unit) {
        this.rootView = rootView;
        this.chart = chart;
        this.legend = legend;
        this.unit = unit;
    }

    /**
     * Because a non-null root is passed, LayoutInflater attaches the layout to root, which is why
     * the lookups search root itself.
     */
    public static LineChartBinding inflate(LayoutInflater inflater, LinearLayout root) {
        inflater.inflate(R.layout.view_graph_line_chart, root);
        // i holds the ID currently being looked up, so a failure names the first missing view: if
        // chart is found but legend is not, i is R.id.legend when the exception is built.
        int i = R.id.chart;
        LineChart lineChart = (LineChart) ViewBindings.findChildViewById(root, R.id.chart);
        if (lineChart != null) {
            i = R.id.legend;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.legend);
            if (recyclerView != null) {
                i = R.id.unit;
                MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.unit);
                if (materialTextView != null) {
                    return new LineChartBinding(root, lineChart, recyclerView, materialTextView);
                }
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
