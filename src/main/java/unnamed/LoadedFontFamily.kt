/*
 * A font family with no state of its own: any two instances are equal, every hash code is 0, and
 * toString always reports a null typeface.
 */
package unnamed

class LoadedFontFamily : FontFamilyBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LoadedFontFamily) {
            return false
        }
        if (null != null) return false
        return true
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "LoadedFontFamily(typeface=" + null + ")"
    }
}
