/*
 * Holds a density, a font scale and a converter, and routes sp-to-px and px-to-sp conversions
 * through the converter. Equality and hashing both use all three fields.
 */
package unnamed

class DensityWithConverter(
    @JvmField val density: Float,
    @JvmField val fontScale: Float,
    @JvmField val converter: Zw0
) : b90 {

    override fun K(sp: Long): Float {
        // Sr2.b reads the type tag of the packed value. Only the tag 4294967296 (1 shl 32) passes,
        // and any other tag throws.
        if (!Tr2.a(Sr2.b(sp), 4294967296L)) {
            throw IllegalStateException("Only Sp can convert to Px")
        }
        return converter.b(Sr2.c(sp))
    }

    override fun d(px: Float): Long {
        // The converted number is combined with the same constant 4294967296 that K checks for.
        return Er0.y(converter.a(px), 4294967296L)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DensityWithConverter) {
            return false
        }
        // compareTo is used instead of == so the comparison matches Float.equals: NaN equals NaN,
        // and 0.0 differs from -0.0.
        if (density.compareTo(other.density) != 0) {
            return false
        }
        if (fontScale.compareTo(other.fontScale) != 0) {
            return false
        }
        if (converter != other.converter) {
            return false
        }
        return true
    }

    override fun getDensity(): Float {
        return density
    }

    /**
     * Folds density, fontScale and converter together with multiplier 31, the same fields that
     * equals compares.
     */
    override fun hashCode(): Int {
        val start = density.hashCode() * 31
        val withFontScale = no0.a(fontScale, start, 31)
        return converter.hashCode() + withFontScale
    }

    override fun t0(): Float {
        return fontScale
    }

    override fun toString(): String {
        return "DensityWithConverter(density=" + density + ", fontScale=" + fontScale + ", converter=" + converter + ")"
    }
}
