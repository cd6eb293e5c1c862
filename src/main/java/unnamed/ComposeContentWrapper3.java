/*
 * Holds the arguments for one settings row and, when the Compose runtime invokes it with a
 * composer, renders them through SettingsItemsKt.SettingsItemRow.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class ComposeContentWrapper3
    implements Function2 {

    public final androidx.compose.ui.Modifier value;

    public final String title;

    public final String subtitle;

    public final boolean hasGoal;

    public final String goalText;

    public final int achieved;

    public ComposeContentWrapper3(
            androidx.compose.ui.Modifier value,
            String title,
            String subtitle,
            boolean hasGoal,
            String goalText,
            int achieved) {
        this.value = value;
        this.title = title;
        this.subtitle = subtitle;
        this.hasGoal = hasGoal;
        this.goalText = goalText;
        this.achieved = achieved;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();

        // Turns on the lowest bit of achieved before interleaving, so 0 becomes 1 and 2 becomes 3,
        // while 1 and 3 stay unchanged.
        int flags = (ChangedBits.interleaveBits(this.achieved | 1));
        boolean hasGoal = this.hasGoal;
        String goalText = this.goalText;
        SettingsItemsKt.SettingsItemRow(
                this.value, this.title, this.subtitle, hasGoal, goalText, composer, flags);
        return zx2.a;
    }
}
