/*
 * Click listener that picks an action by kind. With 0 it asks the MeasurementPanel's activity to
 * show the duration series for the stored Bundle. With any other kind it builds a Home menu
 * selection from DateBoundary.shift(5, stored Date) and sends it to the view holder fragment's
 * listener.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garvavia.activities.MeasurementActivity;
import com.garvavia.activity.BottomMenuSelection;

import java.util.Date;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    /**
     * Holds a Bundle for kind 0 and a Date for any other kind; a mismatched pair fails on the cast
     * at click time.
     */
    public final Cloneable payload;

    public MultiClickListener(Object obj, Cloneable cloneable, int i) {
        this.kind = i;
        this.owner = obj;
        this.payload = cloneable;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MeasurementActivity measurementActivity = ((MeasurementPanel) this.owner).activity;
                SeriesType seriesType = SeriesType.DURATION;
                measurementActivity.showSeries((Bundle) this.payload, seriesType);
                break;
            default:
                ReferenceMessageViewHolder referenceMessageViewHolder = (ReferenceMessageViewHolder) this.owner;
                Fragment fragment = referenceMessageViewHolder.fragment;
                BottomMenuSelection bottomMenuSelection = new BottomMenuSelection.Home(DateBoundary.shift(5, (Date) this.payload));
                ((MenuSelectionListener) fragment.b0()).onMenuSelected(bottomMenuSelection);
                break;
        }
    }
}
