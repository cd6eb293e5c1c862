/*
 * A click handler over an AnnotatedString. It receives a character offset and runs onTagClick when
 * a TAG annotation covers that offset, and otherwise runs onPlainClick.
 */
package unnamed;

import androidx.compose.ui.text.AnnotatedString;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TagVisibilityCallback implements Function1 {
    public final Function0 onPlainClick;
    public final AnnotatedString text;
    public final Function0 onTagClick;

    public TagVisibilityCallback(AnnotatedString text, Function0 onPlainClick, Function0 onTagClick) {
        this.onPlainClick = onPlainClick;
        this.text = text;
        this.onTagClick = onTagClick;
    }

    @Override
    public final Object invoke(Object arg) {
        // arg must be an Integer; querying with start and end both at the offset finds only TAG
        // annotations at that single position.
        int offset = (Integer) arg;
        Function0 action;
        // A "TAG" annotation at the clicked offset selects the tag action.
        if (CollectionsKt.firstOrNull(this.text.getStringAnnotations("TAG", offset, offset)) != null) {
            action = this.onTagClick;
            // onTagClick is called with no null check, so it must be set whenever the text has a
            // TAG annotation; onPlainClick may be null and is then skipped.
            action.invoke();
        } else {
            action = this.onPlainClick;
            if (action != null) {
                action.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
