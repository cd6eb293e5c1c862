/*
 * Click listener that makes any click on its view act as a back press, by calling onBackPressed on
 * the stored BaseMeasurementActivity.
 */
package unnamed;

import android.view.View;

public final class BackPressClickListener implements View.OnClickListener {
    public final BaseMeasurementActivity activity;

    public BackPressClickListener(BaseMeasurementActivity baseMeasurementActivity) {
        this.activity = baseMeasurementActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int code = BaseMeasurementActivity.FLAG_NONE;
        this.activity.onBackPressed();
    }
}
