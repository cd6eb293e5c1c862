/*
 * Maps a value in one of two ways chosen by mode: 0 takes the String key of a Map.Entry, and any
 * other mode wraps a String in a URLSpan.
 */
package unnamed;

import android.text.style.URLSpan;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.function.Function;

public final class SpanOrKeyMapper implements Function {
    public final int mode;

    public SpanOrKeyMapper(int i) {
        this.mode = i;
    }

    @Override
    public final Object apply(Object obj) {
        String str;
        switch (this.mode) {
            case 0:
                str = (String) ((Map.Entry) obj).getKey();
                return str;
            default:
                str = (String) obj;
                // A null string throws NullPointerException naming "str" instead of producing a
                // span.
                Intrinsics.checkNotNull(str, "str");
                return new URLSpan(str);
        }
    }
}
