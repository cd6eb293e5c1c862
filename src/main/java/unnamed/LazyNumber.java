/*
 * A Number that keeps its decimal text and parses it only when a numeric value is asked for, so
 * the chosen type decides any rounding. Equality and hashing use the text alone, so "1.0" and "1"
 * are unequal. Serialization writes the result of LongEquality.parseBigDecimal in its place, and
 * reading a LazyNumber from a stream is refused.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;

public final class LazyNumber extends Number {
    public final String value;

    public LazyNumber(String str) {
        this.value = str;
    }

    private void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is unsupported");
    }

    private Object writeReplace() {
        return LongEquality.parseBigDecimal(this.value);
    }

    @Override
    public final double doubleValue() {
        // No fallback here: text that Double.parseDouble rejects throws NumberFormatException.
        return Double.parseDouble(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LazyNumber)) {
            return false;
        }
        LazyNumber lazyNumber = (LazyNumber) obj;
        String str = lazyNumber.value;
        String str2 = this.value;
        return str2 == str || str2.equals(str);
    }

    @Override
    public final float floatValue() {
        return Float.parseFloat(this.value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    /**
     * Tries int first, then long cut down to its low 32 bits, then the parsed decimal's intValue.
     * For example, "3000000000" fails int parsing and becomes (int) 3000000000L = -1294967296, and
     * "2.5" takes the decimal path.
     */
    @Override
    public final int intValue() {
        String str = this.value;
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException unused) {
            try {
                return (int) Long.parseLong(str);
            } catch (NumberFormatException unused2) {
                return LongEquality.parseBigDecimal(str).intValue();
            }
        }
    }

    /**
     * Text that Long.parseLong rejects, such as "2.5", goes through parseBigDecimal and is then
     * converted with longValue.
     */
    @Override
    public final long longValue() {
        String str = this.value;
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException unused) {
            return LongEquality.parseBigDecimal(str).longValue();
        }
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
