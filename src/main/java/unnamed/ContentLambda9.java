/*
 * Captures the arguments for an OtpTextField call so the composable can be invoked again later
 * with the same modifier, title, index, content and flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda9 implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final String title;
    public final int index;
    public final Function1 content;
    public final int flags;

    public ContentLambda9(androidx.compose.ui.Modifier modifier,
                          String title,
                          int index,
                          Function1 content,
                          int flags) {
        this.modifier = modifier;
        this.title = title;
        this.index = index;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        OtpTextFieldKt.OtpTextField(modifier, title, index, content, composer, ChangedBits.interleaveBits(this.flags | 1), 0);
        return Unit.INSTANCE;
    }
}
