/*
 * Packages five different composable calls as a Function2 that Compose can invoke. Each branch
 * casts target to the argument type of its composable, passes the Composer along with a flags
 * value from o9.m, and returns zx2.a.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * caseId chooses which composable to call with target; obj must be a Composer and obj2 is never read.
 */
public final class PairVisitor implements Function2 {
    public final int caseId;
    public final Object target;

    /**
     * The first constructor argument is not stored or read.
     */
    public PairVisitor(int i2, int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.caseId) {
            case 0: {
                int changedFlags = o9.m(1);
                ActivityScreenComposables.SectionTitle((String) this.target, composer, changedFlags);
                return zx2.a;
            }
            case 1: {
                int changedFlags = o9.m(1);
                UpdateNowScreenKt.UpdateNowScreen((Function0) this.target, composer, changedFlags);
                return zx2.a;
            }
            case 2: {
                // o9.m receives 9 in this branch and 1 in the others. Its result becomes the
                // composable's last argument.
                int changedFlags = o9.m(9);
                SymptomLogComposables.BowelMovementItem((HealthLog.BowelMovementLog) this.target, composer, changedFlags);
                return zx2.a;
            }
            case 3: {
                int changedFlags = o9.m(1);
                BluetoothDevicesComposablesKt.DeviceStatusIndicator((SyncMode) this.target, composer, changedFlags);
                return zx2.a;
            }
            // Covers caseId 4 and any other value, so target must then be a WebViewFragment.
            default: {
                int changedFlags = o9.m(1);
                ((WebViewFragment) this.target).Content(composer, changedFlags);
                return zx2.a;
            }
        }
    }
}
