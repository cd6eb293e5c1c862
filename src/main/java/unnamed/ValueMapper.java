/*
 * Applies one of three mappings, chosen by kind. Kind 0 turns a state into a success state that
 * wraps a new GraphViewState built from the target list. Kind 1 splits a LocalTime into hour and
 * minute and passes them to the target Function2. Any other kind emits an OpenWebsite event on the
 * target's eventFlow for a library that has a website. Each case casts target, so a mismatch
 * between kind and target throws ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.time.LocalTime;
import java.util.List;

public final class ValueMapper implements Function1 {
    public final int kind;
    public final Object target;

    public ValueMapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object transform(Object obj) {
        switch (kind) {
            case 0:
                GraphViewState state = (GraphViewState) ((StateValue) obj).value;
                // The incoming graph state is only null-checked; its content is discarded and
                // replaced by one built from target.
                state.getClass();
                List data = (List) target;
                Intrinsics.checkNotNullParameter(data, "data");
                // The new state is wrapped as a success, with UpdateSuccess(false).
                StateValue success = StateValue.success(new GraphViewState(data), new UpdateSuccess(false));
                return success;
            case 1:
                LocalTime localTime = (LocalTime) obj;
                Intrinsics.checkNotNullParameter(localTime, "time");
                // For example, 14:05 results in invoke(14, 5) on the target.
                Integer hour = localTime.getHour();
                Integer minute = localTime.getMinute();
                ((Function2) target).invoke(hour, minute);
                return Unit.INSTANCE;
            default:
                Library library = (Library) obj;
                Intrinsics.checkNotNullParameter(library, "library");
                String str = library.website;
                // A library with no website emits nothing, and Unit is returned either way.
                if (str != null) {
                    ((ViewModelState) target).eventFlow.emit(new ViewEvent.OpenWebsite(str));
                }
                return Unit.INSTANCE;
        }
    }
}
