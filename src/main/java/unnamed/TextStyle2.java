/*
 * Mutable text style whose hashCode mixes only fontName, label, size, alignment, color, lineHeight
 * and maxLines, so bold, letterSpacing, minLines and scale never change the hash.
 */
package unnamed;

public final class TextStyle2 {
    public Alignment alignment;
    public boolean bold;
    public int color;
    public String fontName;
    public float letterSpacing;
    public float lineHeight;
    public String label;
    public int maxLines;
    public int minLines;
    public float scale;
    public float size;

    public enum Alignment {
        LEFT_ALIGN,
        RIGHT_ALIGN,
        CENTER
    }

    @Override
    public final int hashCode() {
        // fontName and alignment must be non-null, or hashing throws NullPointerException.
        int result = this.fontName.hashCode() * 31;
        // size is added as a float, and the sum is cut to an int before the next multiply.
        result = (int) (HashCodeUtil.appendHash(this.label, result, 31) + this.size) * 31;
        result = (this.alignment.ordinal() + result) * 31 + this.color;
        // lineHeight contributes its raw float bit pattern.
        long bits = Float.floatToRawIntBits(this.lineHeight);
        return (result * 31 + (int) (bits ^ bits >>> 32)) * 31 + this.maxLines;
    }

    public TextStyle2() {
    }

    /**
     * The int argument is ignored; both constructors leave every field at its default value.
     */
    public TextStyle2(int i) {
    }
}
