/*
 * Function2 that draws box content from the captured state, scope and duration each time Compose
 * calls it with a Composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableRenderer2 implements Function2 {
    public final BoxContentState arg2;
    public final BoxContentScope arg1;
    public final long duration;
    public final int classId;

    public ComposableRenderer2(BoxContentState state, BoxContentScope scope, long j, int i) {
        this.arg2 = state;
        this.arg1 = scope;
        this.duration = j;
        this.classId = i;
    }

    /**
     * The second argument is only type-checked as an Integer; its value is not used.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        final long j = this.duration;
        // The stored int is ORed with 1 before conversion, e.g. 6 becomes 7 and 7 stays 7.
        final int interleaveBits = ChangedBits.interleaveBits(this.classId | 1);
        AsyncImageKt2.drawBoxContent(this.arg2, this.arg1, j, (Composer) obj, interleaveBits);
        return Unit.INSTANCE;
    }
}
