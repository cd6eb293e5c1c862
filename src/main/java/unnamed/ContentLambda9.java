package unnamed;

import androidx.compose.runtime.Composer;

/**
 * Recomposition lambda that calls OtpTextField again with the captured arguments.
 */
public final class ContentLambda9 implements BinaryFunction {
    public final androidx.compose.ui.Modifier modifier;
    public final String title;
    public final int index;
    public final Mapper content;
    public final int flags;

    public ContentLambda9(androidx.compose.ui.Modifier modifier,
                          String title,
                          int index,
                          Mapper content,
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
        // The changed argument is not used. The captured flags are passed on with their lowest bit
        // set.
        OtpTextFieldKt.OtpTextField(modifier, title, index, content, composer, ChangedBits.interleaveBits(this.flags | 1));
        return Unit.INSTANCE;
    }
}
