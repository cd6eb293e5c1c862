/*
 * Compose lambda that calls ToggleTextButton again with the captured modifier, label, two booleans
 * and click callback, then returns zx2.a. The incoming second argument is only unboxed.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifierLambda implements Function2 {
    public final androidx.compose.ui.Modifier params;
    public final boolean target;
    public final boolean selected;
    public final String tag;
    public final Function0 onClick;
    public final int value;
    public final int defaults;

    /**
     * The arguments map to fields as follows: buttonText to tag, realm to target, tabIndex to
     * selected, cameraPosition to onClick, updateSource to value and targetPath to defaults.
     */
    public ModifierLambda(androidx.compose.ui.Modifier modifier, String buttonText, boolean realm, boolean tabIndex, Function0 cameraPosition, int updateSource, int targetPath) {
        super();
        this.params = modifier;
        this.tag = buttonText;
        this.target = realm;
        this.selected = tabIndex;
        this.onClick = cameraPosition;
        this.value = updateSource;
        this.defaults = targetPath;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number)changedArg).intValue();
        // value holds the changed flags and OR-ing 1 sets their lowest bit, so 0b100 becomes
        // 0b101; defaults is passed through unchanged.
        int changed = o9.m(this.value | 1);
        int defaults = this.defaults;
        MealButtonsKt.ToggleTextButton(this.params, this.tag, this.target, this.selected, this.onClick, composer, changed, defaults);
        return zx2.a;
    }
}
