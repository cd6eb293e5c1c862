/*
 * Compose lambda that, when invoked, renders AccessKeyInputContent with the stored modifier, text,
 * hint and max length, plus the value-change and action callbacks. It keeps no state beyond these
 * constructor values, so every invocation passes the same inputs, and the incoming Integer is only
 * checked for null.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldRenderer implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final String text;
    public final String hint;
    public final Integer maxLength;
    public final Function1 onValueChange;
    public final Function0 onAction;

    /**
     * The trailing int argument is not stored.
     */
    public TextFieldRenderer(androidx.compose.ui.Modifier modifier, String str, String str2, Integer num, Function1 mapper, Function0 function0, int i) {
        this.modifier = modifier;
        this.text = str;
        this.hint = str2;
        this.maxLength = num;
        this.onValueChange = mapper;
        this.onAction = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = ChangedBits.interleaveBits(1);
        AccessKeyScreenKt.AccessKeyInputContent(this.modifier, this.text, this.hint, this.maxLength, this.onValueChange, this.onAction, composer, i);
        return Unit.INSTANCE;
    }
}
