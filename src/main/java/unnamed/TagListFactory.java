/*
 * Implements two small factories: resolve builds a resolution for a layout with
 * LineHeightMeasurer, and newList returns a new empty ArrayList on each call.
 */
package unnamed;

import java.util.ArrayList;

public final class TagListFactory implements InstanceFactory, Resolver {
    /**
     * Joins prefix, value and suffix, so 5 with "a" and "b" gives "a5b"; it returns the builder so
     * callers can append more.
     */
    public static StringBuilder concat(int value, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    @Override
    public Resolution resolve(SingleSelectionLayout layout) {
        return InnerTsKt.create(layout, LineHeightMeasurer.INSTANCE);
    }

    @Override
    public Object newList() {
        return new ArrayList<>();
    }
}
