/*
 * Two Dp floats are packed into one long, with width in the upper and height in the lower 32 bits.
 * Equality and hashing work on the raw packed bits. toString prints both dimensions, or a fixed
 * name for one reserved packed value.
 */
package unnamed;

import androidx.compose.ui.unit.Dp;

@ValueClass
public final class DpSize {
    public final long packedValue;

    public DpSize(long packedValue) {
        this.packedValue = packedValue;
    }

    // Lower 32 bits hold the height.
    public static final float height(long packedValue) {
        return Float.intBitsToFloat((int) (packedValue & 0xffffffffL));
    }

    // Upper 32 bits hold the width.
    public static final float width(long packedValue) {
        return Float.intBitsToFloat((int) (packedValue >> 32));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof DpSize)) return false;
        // Comparing raw bits means sizes holding 0.0 and -0.0 in the same dimension are unequal.
        return this.packedValue == ((DpSize) obj).packedValue;
    }

    @Override
    public int hashCode() {
        long j = this.packedValue;
        // Folds the upper half onto the lower one, as Long.hashCode does, so both width and height
        // affect the hash.
        return (int) (j ^ (j >>> 32));
    }

    @Override
    public String toString() {
        if (this.packedValue == 9205357640488583168L) {
            return "DpSize.Unspecified";
        }
        return ComposeValueNamesKt.format(Dp.Companion, width(this.packedValue)) + " x "
                + ComposeValueNamesKt.format(Dp.Companion, height(this.packedValue));
    }
}
