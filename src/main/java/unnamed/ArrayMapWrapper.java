/*
 * MapBundle backed by an android.util.ArrayMap; create builds one around a new empty ArrayMap.
 */
package unnamed;

import android.util.ArrayMap;

public final class ArrayMapWrapper extends MapBundle {
    public static ArrayMapWrapper create() {
        return new ArrayMapWrapper(new ArrayMap<>());
    }

    public ArrayMapWrapper(ArrayMap map) {
        super(map);
    }
}
