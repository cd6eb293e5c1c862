/*
 * Holds an optional non-null value. The no-argument constructor makes an empty instance, the
 * one-argument constructor rejects null, and get throws NoSuchElementException when empty.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class Optional2<T> {

    public final T value;

    public Optional2() {
        this.value = null;
    }

    public Optional2(T t) {
        if (t == null) {
            throw new NullPointerException("value for optional is empty.");
        }
        this.value = t;
    }

    public final T get() {
        T t = this.value;
        if (t != null) {
            return t;
        }
        throw new NoSuchElementException("No value present");
    }

    public final boolean isPresent() {
        return this.value != null;
    }
}
