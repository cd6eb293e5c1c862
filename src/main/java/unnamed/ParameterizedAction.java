/*
 * Function2 of a Composer and an Integer that calls one of two composables with its single stored
 * target: UpdateDialogHost.showUpdateDialog or StreakComponentsKt2.WeekStreakRow.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParameterizedAction implements Function2 {
    public final int mode;
    public final Object target;

    /**
     * The first constructor argument is ignored; only mode and the target are kept.
     */
    public ParameterizedAction(int i, int mode, Object obj) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Mode 0 expects a Function0 target for the update dialog. Any other mode expects StreakData.
        switch (i) {
            case 0:
                // Both branches pass a changed value built from the constant 1 and return zx2.a,
                // so the incoming Integer has no effect.
                int changed = o9.m(1);
                UpdateDialogHost.showUpdateDialog((Function0) this.target, composer, changed);
                return zx2.a;
            default:
                int changed2 = o9.m(1);
                StreakComponentsKt2.WeekStreakRow((WeightLogSuccessViewState.StreakData) this.target, composer, changed2);
                return zx2.a;
        }
    }
}
