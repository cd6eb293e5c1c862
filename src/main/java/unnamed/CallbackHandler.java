/*
 * Kotlin one-argument function whose behaviour depends on kind. With 0 it runs the stored
 * ClickAction if there is one. With any other kind it treats the argument as a back-press callback
 * and tells the ReviewGoalFragment's view model to go back. Both paths return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.garvavia.goals.review.fragment.ReviewGoalFragment;

public final class CallbackHandler implements Function1 {
    public final int kind;
    public final Object target;

    public CallbackHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        return transform(obj);
    }

    public final Object transform(Object obj) {
        switch (this.kind) {
        case 0:
            SizeValue sizeValue = (SizeValue)obj;

            ClickAction clickAction = (ClickAction)this.target;

            if (clickAction != null) {
                clickAction.invoke();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        // Every kind other than 0 ends here, so for those kinds the target must be a
        // ReviewGoalFragment or the cast fails.
        Intrinsics.checkNotNull((BackPressCallback)obj, "$this$addCallback");
        ReviewGoalFragment reviewGoalFragment = (ReviewGoalFragment)this.target;
        ((ReviewGoalViewModel)reviewGoalFragment.viewModel.getValue()).onBack();
        return Unit.INSTANCE;
    }
}
