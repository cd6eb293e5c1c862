/*
 * Options key whose equals and hashCode both throw a NullPointerException on every call.
 */
package unnamed;

public final class UnusedOptionsKey implements com.google.android.gms.common.api.a.d {
    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
