/*
 * Orders Layer objects ascending by their node transform's zValue, so a sort puts lower z values
 * first.
 */
package unnamed;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

public final class LayerZComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Layer layer = (Layer) first;
        Layer layer2 = (Layer) second;
        float z1 = layer.node.transform.zValue;
        // z1 == z2 treats 0.0 and -0.0 as equal, so such layers fall to the id order, where
        // Float.compare alone would not treat them as equal.
        float z2 = layer2.node.transform.zValue;
        // Equal z values fall back to the id order.
        return z1 == z2 ? Intrinsics.compare(layer.getId(), layer2.getId()) : Float.compare(z1, z2);
    }
}
