/*
 * Updates views from an emitted value. For kind 0 the held callback is taken as a
 * MeasurementActivity: a loading status is mirrored in its progress bar and the keyboard is
 * hidden. For any other kind the value is taken as an Integer visibility and applied to the held
 * view.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.garvavia.activities.MeasurementActivity;

public final class VisibilityConsumer implements Consumer2<Object> {
   public final int kind;
   public final KeyEvent.Callback view;

   public VisibilityConsumer(KeyEvent.Callback view, int kind) {
      this.kind = kind;
      this.view = view;
   }

   @Override
   public final void accept(Object value) {
      KeyEvent.Callback callback = this.view;
      switch(this.kind) {
         case 0:
            StateValue stateValue = (StateValue)value;
            int unsetId = MeasurementActivity.UNSET_ID;
            BaseMeasurementActivity activity = (MeasurementActivity)callback;
            boolean loading = stateValue.getStatus() instanceof LoadingState;
            View progressBar = activity.progressBar;
            // The progress bar follows the loading state only while it is not hidden
            if(progressBar != null && !activity.isShadowHidden) {
               progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            }

            // The keyboard is hidden whenever the status is loading, even if the progress bar is
            // missing or the hidden flag skipped the update above.
            if(stateValue.getStatus() instanceof LoadingState) {
               Updater.hideKeyboard(activity);
            }
            return;
         default:
            // The value must be an Integer visibility constant such as View.GONE, and the callback
            // must be a View, or the casts fail.
            int visibility = ((Integer)value).intValue();
            ((View)callback).setVisibility(visibility);
      }

   }
}
