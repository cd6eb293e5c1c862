/*
 * Provider4 whose get builds a new NamedContext from the stored Context and name on every call and
 * never reuses an earlier one.
 */
package unnamed;

import android.content.Context;

public final class ContextValueProvider implements Provider4 {
    public final Context context;
    public final String name;

    public ContextValueProvider(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    @Override
    public final Object get() {
        return new NamedContext(context, name);
    }
}
