/*
 * Compose lambda that captures every argument of a ModifierRenderer.render call, so it can render
 * again later with the same values and the Composer it is given.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierLayoutTask implements Function2 {
    public final androidx.compose.ui.Modifier.Companion modifier;
    public final String text;
    public final long textColor;
    public final int maxLines;
    public final int overflow;
    public final long backgroundColor;
    public final long borderColor;
    public final Function0 onClick;
    /**
     * Change bits captured with the arguments; they are reused on each invocation.
     */
    public final int changed;

    public ModifierLayoutTask(androidx.compose.ui.Modifier.Companion a, String string, long l, int n, int n2, long l2, long l3, Function0 task, int n3) {
        this.modifier = a;
        this.text = string;
        this.textColor = l;
        this.maxLines = n;
        this.overflow = n2;
        this.backgroundColor = l2;
        this.borderColor = l3;
        this.onClick = task;
        this.changed = n3;
    }

    @Override
    public final Object invoke(Object object, Object n) {
        Composer composer = (Composer) object;
        ((Integer) n).intValue();
        // The low bit is forced on before interleaving; for example, changed 6 becomes 7. The
        // Integer passed by the caller is unboxed but otherwise ignored.
        int flags = ChangedBits.interleaveBits(this.changed | 1);
        ModifierRenderer.render(this.modifier, this.text, this.textColor, this.maxLines, this.overflow, this.backgroundColor, this.borderColor, this.onClick, composer, flags);
        return Unit.INSTANCE;
    }
}
