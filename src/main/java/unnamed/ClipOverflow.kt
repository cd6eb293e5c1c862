/*
 * An Overflow of the Clip type, with one shared CLIP instance.
 */
package unnamed

public class ClipOverflow(type: OverflowType) : Overflow(type) {
    public companion object {
        public val CLIP: ClipOverflow = ClipOverflow(OverflowType.Clip)
    }
}
