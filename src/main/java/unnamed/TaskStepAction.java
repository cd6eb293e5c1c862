package unnamed;

import androidx.compose.runtime.Composer;

public final class TaskStepAction implements BinaryFunction {
    public final MenuItem2 sessionStore;
    public final Mapper scopeFunction;

    public TaskStepAction(MenuItem2 sessionStore, Mapper scopeFunction, int flags) {
        this.sessionStore = sessionStore;
        this.scopeFunction = scopeFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changed = SingletonPolicy.interleaveBits(1);
        MeasurementScreens.MeasurementRow(this.sessionStore, this.scopeFunction, composer, changed);
        return Unit.INSTANCE;
    }
}
