/*
 * Immutable two-value holder whose equals and hashCode accept null components.
 */
package unnamed;

import java.util.Objects;

public final class TypedPair<F, S> {
    public final F first;
    public final S second;

    public TypedPair(F f, S s) {
        this.first = f;
        this.second = s;
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof ignores type arguments, so pairs with equal components match whatever their
        // declared types; a null argument returns false.
        if (!(obj instanceof TypedPair)) {
            return false;
        }
        TypedPair typedPair = (TypedPair) obj;
        return Objects.equals(typedPair.first, this.first) && Objects.equals(typedPair.second, this.second);
    }

    @Override
    public final int hashCode() {
        F f = this.first;
        int hashCode = f == null ? 0 : f.hashCode();
        S s = this.second;
        // XOR makes the hash symmetric: (a, b) and (b, a) hash alike, and a pair of two equal
        // values hashes to 0.
        return hashCode ^ (s != null ? s.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
