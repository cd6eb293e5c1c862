/*
 * Task that either passes a day's index to the callback when kind is 0, or, for any other kind,
 * records a health log through the callback used as a LogAction.
 */
package unnamed;

import kotlin.Unit;

public final class TaskRunner4 implements Task {
    public final int kind;
    public final Transformer callback;
    public final Object argument;

    public TaskRunner4(int kind, Transformer callback, Object argument) {
        this.kind = kind;
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final Object run() {
        // Kind 0 expects argument to be a DayOfTheWeekData. Every other kind needs a LogAction
        // callback and a HealthLog argument, or the casts fail.
        switch (this.kind) {
            case 0: {
                Integer dayIndex = ((DayOfTheWeekData) this.argument).dayIndex;
                this.callback.transform(dayIndex);
                return Unit.INSTANCE;
            }
        }
        ((LogAction) this.callback).record((HealthLog) this.argument);
        return Unit.INSTANCE;
    }
}
