/*
 * Stores a modifier and a content callback so FirstFeedbackPopupKt.FirstFeedbackPopup can be
 * composed later through invoke with a Composer. invoke returns zx2.a.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifierAction implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final Function0 content;

    /**
     * changedFlags is dropped; the changed value passed on in invoke is always built from the
     * constant 1.
     */
    public ModifierAction(androidx.compose.ui.Modifier modifier, Function0 content, int changedFlags) {
        this.modifier = modifier;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = o9.m(1);
        FirstFeedbackPopupKt.FirstFeedbackPopup(this.modifier, this.content, composer, changed);
        return zx2.a;
    }
}
