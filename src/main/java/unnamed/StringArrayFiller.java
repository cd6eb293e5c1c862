/*
 * Fills a shared string array from pairs. Each accept stores the first argument at the index given
 * by the second, so an index outside the array throws.
 */
package unnamed;

import java.util.function.BiConsumer;

public final class StringArrayFiller implements BiConsumer {
    public final String[] values;

    public StringArrayFiller(String[] strArr) {
        this.values = strArr;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        this.values[((Integer) obj2).intValue()] = (String) obj;
    }
}
