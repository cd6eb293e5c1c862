/*
 * One-argument Kotlin function that routes its argument by kind. An error is reported and the
 * feature-toggle state is replaced by a copy. A reordered list is handed to the view model for
 * saving, a mood is passed to a stored function, and a picked date is written into the
 * date-of-birth field.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import com.garvavia.ui.mainMeasurementsMenuUi.EditMenuMeasurementsListFragment;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The target type depends on kind: 0 a FeatureTogglesViewModel, 1 an
 * EditMenuMeasurementsListFragment, 2 a Function1, any other a DateOfBirthFragment. A mismatched pair
 * fails on the cast.
 */
public final class MultiCallback implements Function1 {
    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object param) {
        return transform(param);
    }

    public final Object transform(Object param) {
        switch (this.kind) {
        case 0:
            Throwable error = (Throwable)param;

            FeatureTogglesViewModel featureTogglesViewModel = (FeatureTogglesViewModel)this.target;
            // The error goes to the reporter before the state is touched.
            featureTogglesViewModel.errorReporter.report(error);

            MutableStateFlow<StateValue<FeatureTogglesState>> stateFlow = featureTogglesViewModel.getStateFlow();
            MutableStateFlow currentStateFlow = featureTogglesViewModel.getStateFlow();
            // The new state is built by StateValues.copy from the flow's current value and then
            // written back to the same flow.
            StateValue stateValue = StateValues.copy(0, (StateValue)((ValueHolder)currentStateFlow).getValue(), null, 1);

            ((ValueHolder)stateFlow).setValue(stateValue);
            return Unit.INSTANCE;
        case 1:
            List reorderedItems = (List)param;

            // The list must be non-null. The reorder itself is done by
            // EditMeasurementsReorderContinuation, which is passed with the view model's scope and
            // dispatcher to ResponseMapper.launchWithDefaults.
            Intrinsics.checkNotNull(reorderedItems, "reorderedItems");
            EditMenuMeasurementsViewModel viewModel = ((EditMenuMeasurementsListFragment)this.target).getViewModel();
            JobScopeCloser jobScopeCloser = ViewModelScopeKt.viewModelScope(viewModel);
            EditMeasurementsReorderContinuation editMeasurementsReorderContinuation = new EditMeasurementsReorderContinuation(viewModel, reorderedItems, null);
            ResponseMapper.launchWithDefaults(jobScopeCloser, viewModel.dispatcher, null, editMeasurementsReorderContinuation, 2);
            return Unit.INSTANCE;
        case 2:
            Mood mood = (Mood)param;

            // The mood must be non-null; it is forwarded unchanged, and the inner function's
            // result is dropped.
            Intrinsics.checkNotNull(mood, "it");
            ((Function1)this.target).invoke(mood);

            return Unit.INSTANCE;
        default:
            LocalDate localDate = (LocalDate)param;

            Intrinsics.checkNotNull(localDate, "it");

            int year = localDate.getYear();
            int monthValue = localDate.getMonthValue();
            int dayOfMonth = localDate.getDayOfMonth();

            DateOfBirthFragment dateOfBirthFragment = (DateOfBirthFragment)this.target;
            TextView textView = dateOfBirthFragment.dateOfBirthEditText;
            // A missing edit text or locale helper throws through
            // throwUninitializedPropertyAccessException instead of being skipped.
            if (textView != null) {

                LocaleContext localeHelper = dateOfBirthFragment.localeHelper;
                if (localeHelper != null) {

                    Locale locale = localeHelper.getLocale();
                    // Formats the date as day.month.year with a two-digit day and month in the
                    // helper's locale; for example, 5 March 1990 becomes 05.03.1990.
                    textView.setText(String.format(locale, "%02d%s%02d%s%d", Arrays.copyOf(new Object[]{dayOfMonth, ".", monthValue, ".", year}, 5)));

                    Boolean valid = Boolean.valueOf(false);
                    // validState is set to false each time a date is picked.
                    dateOfBirthFragment.validState.setValue(valid);

                    View view = dateOfBirthFragment.dateOfBirthEditText;
                    if (view != null) {

                        // Focus is cleared last, after the text and the state are set.
                        view.clearFocus();
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("dateOfBirthEditText");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("localeHelper");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("dateOfBirthEditText");
            throw null;
        }
    }
}
