/*
 * Compose restart lambda that calls one of three composables with its two captured arguments,
 * chosen by index: 0 is GoalHeader, 1 is HomeAppBar and any other value is MealStreakPopup. The
 * first invoke argument is the Composer and the second is ignored. Each branch passes change flags
 * from ChangedBits.interleaveBits and returns zx2.a.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.garvavia.ui.home.HomeViewModel;
import com.garvavia.ui.home.HomeViewState;

public final class ScopedInvoker implements Function2 {
    public final int index;
    public final Object first;
    public final Object second;

    /**
     * The first constructor argument is not stored.
     */
    public ScopedInvoker(int i, int index, Object obj, Object obj2) {
        this.index = index;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.index) {
            case 0: {
                int updateChangedFlags = ChangedBits.interleaveBits(1);
                GoalListUi.GoalHeader((GoalHeaderModel) this.first, (Function0) this.second, (Composer) p1, updateChangedFlags);
                return zx2.a;
            }
            case 1: {
                int updateChangedFlags2 = ChangedBits.interleaveBits(1);
                HomeScreenUiKt.HomeAppBar((HomeViewModel) this.first, (HomeViewState) this.second, (Composer) p1, updateChangedFlags2);
                return zx2.a;
            }
            default: {
                Composer it = (Composer) p1;
                // MealStreakPopup gets interleaveBits(9), while the other branches get
                // interleaveBits(1).
                int updateChangedFlags3 = ChangedBits.interleaveBits(9);
                MealStreakPopupKt.MealStreakPopup((MealStreakData) this.first, (Function0) this.second, it, updateChangedFlags3);
                return zx2.a;
            }
        }
    }
}
