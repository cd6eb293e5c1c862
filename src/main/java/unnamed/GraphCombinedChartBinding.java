/*
 * Holds the combined chart, its legend list and its unit label, together with the view group that
 * contains them. With no inflate method here, the caller passes all four views in.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.textview.MaterialTextView;

public final class GraphCombinedChartBinding implements androidx.viewbinding.ViewBinding {
    public final CombinedChart chart;
    public final RecyclerView legend;
    public final MaterialTextView unit;

    public GraphCombinedChartBinding(ViewGroup rootView, CombinedChart chart, RecyclerView legend, MaterialTextView unit) {
        this.rootView = rootView;
        this.chart = chart;
        this.legend = legend;
        this.unit = unit;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * getRoot returns this containing group, not one of the three child views.
     */
    public final ViewGroup rootView;
}
