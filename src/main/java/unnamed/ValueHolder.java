/*
 * Serializable abstract holder whose subclasses report a value and whether one is present.
 */
package unnamed;

import java.io.Serializable;

public abstract class ValueHolder<T> implements Serializable {
    private static final long serialVersionUID = 0L;

    public abstract T getValue();

    public abstract boolean isPresent();
}
