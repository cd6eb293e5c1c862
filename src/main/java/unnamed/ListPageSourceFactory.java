/*
 * A ListConstraint whose create builds a new ListPageSource over the inherited values on every
 * call.
 */
package unnamed;

import java.util.List;

public final class ListPageSourceFactory extends ListConstraint {
    public ListPageSourceFactory(int i, List list) {
        super(i, list);
    }

    @Override
    public final KeyframeAnimation<Integer, Integer> create() {
        return new ListPageSource(values);
    }
}
