package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchingRunnable implements Function0 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public DispatchingRunnable(Object obj, int i, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        // Kind 0 transforms a habit with a Function1. Any other kind forwards the sensitive-data
        // result to the main container view model.
        switch (this.kind) {
            case 0:
                ((Function1) this.receiver).invoke((Habit) this.argument);
                return zx2.a;
            default:
                ((com.garvavia.ui.main.mainContainer.MainContainerViewModel) this.receiver).onSensitiveHintResult((com.garvavia.ui.main.mainContainer.MainContainerDataEvent.SensitiveData) this.argument);
                return zx2.a;
        }
    }
}
