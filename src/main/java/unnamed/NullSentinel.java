/*
 * Field-less generic type whose equals returns true for the same reference and false for
 * non-NullSentinel objects; hashCode throws a NullPointerException on every call.
 */
package unnamed;

public final class NullSentinel<L> {
    // Comparing two instances always ends in a NullPointerException.
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof NullSentinel) {
            ((NullSentinel<?>) object).getClass();
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        System.identityHashCode(null);
        throw null;
    }
}
