/*
 * Routes one event to one of three screens, chosen by id: 0 handles back navigation from the
 * measurement activity, 1 checks the entered email on the sign-up step, and any other id sets a
 * toolbar title. Both the event and the target are cast to the types that the branch expects.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garvavia.activities.MeasurementActivity;
import com.garvavia.activity.BottomMenuSelection;
import com.garvavia.ui.main.MainActivity;
import com.garvavia.ui.toolbarUI.ToolbarWithProgressBarFragment;

import java.time.LocalDate;

public final class EventObserver implements Consumer2<Object> {

    /**
     * Chooses the branch in accept and so the cast types: 0 needs a MeasurementActivity target, 1
     * a SignUpEmailFragment, any other value a ToolbarWithProgressBarFragment.
     */
    public final int id;

    public final Object target;

    public EventObserver(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        Object obj2 = this.target;
        switch (this.id) {
            case 0:
                MeasurementLogNavigationEvent measurementLogNavigationEvent = (MeasurementLogNavigationEvent) obj;
                MeasurementActivity measurementActivity = (MeasurementActivity) obj2;
                int i = MeasurementActivity.UNSET_ID;
                // Only NavigateBack events are acted on; any other event type reaches the break
                // with no effect.
                if (measurementLogNavigationEvent instanceof MeasurementLogNavigationEvent.NavigateBack) {
                    MeasurementLogNavigationEvent.NavigateBack navigateBack = (MeasurementLogNavigationEvent.NavigateBack) measurementLogNavigationEvent;
                    MeasurementSeries measurementSeries = navigateBack.getLoggedMeasurementType();
                    Updater.hideKeyboard(measurementActivity);
                    // When opened from home, MainActivity is started with extras describing the
                    // logged measurement, and this activity finishes.
                    if (measurementActivity.isComingFromHome) {
                        // IS_UPDATE records whether the view model's measurements value is
                        // non-null.
                        boolean isUpdate = measurementActivity.viewModel.getMeasurements() != null;
                        Intent intent = new Intent(measurementActivity, (Class<?>) MainActivity.class);
                        LocalDate localDate = navigateBack.getLoggedMeasurementDate();
                        // The three extras are added only together and only when a date was
                        // logged; without a date MainActivity gets just the flags and the openTab
                        // extra.
                        if (localDate != null) {
                            intent.putExtra("goToDate", localDate);
                            intent.putExtra("IS_UPDATE", isUpdate);
                            intent.putExtra("LOGGED_MEASUREMENT_TYPE", measurementSeries);
                        }
                        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing MainActivity instance
                        // to the front instead of stacking a new one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        // Example: with WeightProgressAutoNavigate on and a WEIGHT series, the
                        // Progress tab opens; with the flag off, a null series or any other
                        // series, a new Home selection is sent.
                        if (measurementActivity.helper.isEnabled(FeatureFlag.WeightProgressAutoNavigate) && measurementSeries != null && measurementSeries == MeasurementSeries.WEIGHT) {
                            intent.putExtra("openTab", BottomMenuSelection.Progress.INSTANCE);
                        } else {
                            intent.putExtra("openTab", new BottomMenuSelection.Home());
                        }
                        measurementActivity.startActivity(intent);
                        measurementActivity.finish();
                    }
                    // This check runs independently of the home branch above; when not coming from
                    // new charts, every back-stack entry is popped instead of finishing.
                    if (measurementActivity.isComingFromNewCharts) {
                        measurementActivity.finish();
                    } else {
                        // The count is read once, so the loop makes exactly that many pop
                        // requests; for example 3 entries give 3 popBackStack calls.
                        int entryCount = measurementActivity.getSupportFragmentManager().getBackStackEntryCount();
                        for (int i2 = 0; i2 < entryCount; i2++) {
                            measurementActivity.getSupportFragmentManager().popBackStack();
                        }
                    }
                }
                // NavigateToWeightLogSuccessScreen: pending/signup-email/EventObserver.cases.java (MeasurementFragment is kept out).
                break;
            case 1:
                int position = ((Integer) obj).intValue();
                SignUpEmailFragment signUpEmailFragment = (SignUpEmailFragment) obj2;
                // This path only shows the error view and never hides it.
                if (position == SignUpStep.EMAIL.getPositionInSignUpFlow() && !SignUpFragmentViewModel.EMAIL_PATTERN.matcher(signUpEmailFragment.viewModel.email).matches()) {
                    signUpEmailFragment.emailErrorView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                // For any id other than 0 or 1, the event is taken as the new title string.
                String str = (String) obj;
                ((ToolbarWithProgressBarFragment) obj2).titleView.setText(str);
                break;
        }
    }
}
