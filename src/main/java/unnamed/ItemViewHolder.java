package unnamed;

import android.view.View;

/**
 * View holder that keeps a MeasurementFormatter beside the view it passes to
 * MeasurementViewHolder.
 */
public final class ItemViewHolder extends MeasurementViewHolder {
    public final MeasurementFormatter formatter;

    public ItemViewHolder(View view, MeasurementFormatter measurementFormatter) {
        super(view);
        this.formatter = measurementFormatter;
    }
}
