/*
 * Captures the arguments of one MealButtonsKt.TextButton call so it can be run later as a
 * Function2 of a Composer and an Integer. Each invoke passes the stored text, modifier, enabled
 * flag, content and second flags together with the Composer, and returns zx2.a.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeCall implements Function2 {
    public final String text;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final Function0 content;
    public final int firstFlags;
    public final int secondFlags;

    public ComposeCall(String text, androidx.compose.ui.Modifier modifier, boolean enabled, Function0 content, int firstFlags, int secondFlags) {
        this.text = text;
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = content;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit of firstFlags is forced on before the value goes through o9.m. The incoming
        // Integer is unboxed but its value is never used.
        int changed = o9.m(this.firstFlags | 1);
        Function0 content = this.content;
        int secondFlags = this.secondFlags;
        MealButtonsKt.TextButton(this.text, this.modifier, this.enabled, content, composer, changed, secondFlags);
        return zx2.a;
    }
}
