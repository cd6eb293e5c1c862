/*
 * One no-argument function class stands in for several callbacks, chosen by the kind code set at
 * construction. target is cast to whatever type that kind needs.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;

import com.garvavia.mealLog.confirmation.MealLogConfirmationFragment;
import com.garvavia.shared.view.GraphMoodView;

public final class MealLogSupplierAdapter implements Function0 {
    public final int kind;
    public final Object target;

    @Override
    public final Object produce() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                int defaultIndex = GraphMoodView.DEFAULT_INDEX;
                // Kind 0 resolves the neutral_2 theme attribute against the context and returns
                // the color boxed as an Integer.
                return Integer.valueOf(ColorResolver.resolveColor((Context) obj, com.garvavia.diga.R.attr.neutral_2));
            case 1:
                // Kind 1 replaces the state holder's value with a copy whose data comes from
                // LogMoodViewState.copy, called with null and false arguments and mask 511. It
                // then posts NavigateBack on the error channel.
                LogMoodViewModel logMoodViewModel = (LogMoodViewModel) ((FragmentInjector) obj).viewModelLazy.getValue();
                ((MutableStateHolder) logMoodViewModel.getState()).setValue(StateValue.copy((StateValue) ((MutableStateHolder) logMoodViewModel.getState()).getValue(), LogMoodViewState.copy((LogMoodViewState) ((StateValue) ((MutableStateHolder) logMoodViewModel.getState()).getValue()).data, null, null, null, false, false, false, false, false, false, false, 511), null, 2));
                logMoodViewModel.errorChannel.post(LogMoodEvent.NavigateBack.INSTANCE);
                return Unit.INSTANCE;
            // Any other kind calls confirm on the fragment's view model.
            default:
                ((MealLogConfirmationFragment) obj).getViewModel().confirm();
                return Unit.INSTANCE;
        }
    }

    public MealLogSupplierAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
