/*
 * Builds a fixed lookup from one fitness data type to a paired data type once, at class load. The
 * pairs use both the platform DataType constants and CustomDataTypes.
 */
package unnamed;

import com.google.android.gms.fitness.data.DataType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DataTypeMappings {
    public static final Map dataTypeMap;

    static {
        // Raw types: get returns Object, so callers must cast, and a type with no entry gives
        // null.
        HashMap map = new HashMap();
        map.put(DataType.s, DataType.H);
        map.put(DataType.u, DataType.I);
        map.put(CustomDataTypes.TYPE_B, CustomDataTypes.TYPE_K);
        map.put(CustomDataTypes.TYPE_A, CustomDataTypes.TYPE_J);
        map.put(DataType.C, DataType.S);
        map.put(CustomDataTypes.TYPE_D, CustomDataTypes.TYPE_M);
        map.put(DataType.t, DataType.L);
        // Some types, like this one, map to themselves, so a lookup returns its own key rather
        // than a different type.
        map.put(CustomDataTypes.TYPE_E, CustomDataTypes.TYPE_E);
        map.put(CustomDataTypes.TYPE_F, CustomDataTypes.TYPE_F);
        map.put(DataType.y, DataType.K);
        map.put(DataType.M, DataType.N);
        map.put(DataType.w, DataType.O);
        map.put(DataType.A, DataType.U);
        map.put(DataType.E, DataType.W);
        map.put(DataType.x, DataType.P);
        map.put(CustomDataTypes.TYPE_G, CustomDataTypes.TYPE_G);
        map.put(DataType.F, DataType.G);
        map.put(DataType.D, DataType.V);
        map.put(CustomDataTypes.TYPE_H, CustomDataTypes.TYPE_H);
        map.put(CustomDataTypes.TYPE_C, CustomDataTypes.TYPE_L);
        map.put(DataType.v, DataType.Q);
        map.put(DataType.z, DataType.R);
        map.put(DataType.r, DataType.J);
        map.put(CustomDataTypes.TYPE_I, CustomDataTypes.TYPE_I);
        map.put(DataType.B, DataType.T);

        // The unmodifiable view makes later put or remove calls throw
        // UnsupportedOperationException, and the backing HashMap is never exposed.
        dataTypeMap = Collections.unmodifiableMap(map);
    }
}
