/*
 * Serializable mutable box whose toString gives the value's string, or "null" when empty.
 */
package unnamed;

import java.io.Serializable;

public final class Holder2<T> implements Serializable {
    public T value;

    @Override final
    public String toString() {
        return String.valueOf(this.value);
    }
}
