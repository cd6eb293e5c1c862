/*
 * Key without fields whose equality depends on type alone. equals is true for any other
 * ConstantKey and false for null or other types. hashCode hashes a fixed four-element array, so
 * every instance yields the same hash.
 */
package unnamed;

import java.util.Objects;

public final class ConstantKey {

    @Override
    public final boolean equals(Object other) {
        boolean equal = false;
        if (other == null) {
            return false;
        }
        if (!(other instanceof ConstantKey)) {
            return false;
        }
        // Every compared value is a constant, so any two keys are equal.
        if ("null".equals("null")) {
            Boolean flag = Boolean.FALSE;
            if (flag.equals(flag) && flag.equals(flag)) {
                equal = true;
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        Object[] values = new Object[4];
        values[0] = null;
        values[1] = null;
        values[3] = values[2] = Boolean.FALSE;
        return Objects.hash(values);
    }
}
