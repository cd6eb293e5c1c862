/*
 * Pixel, dp and sp conversions driven by density and fontScale; implementers supply measure(index,
 * constraints).
 */
package unnamed

/**
 * Density-based unit conversions for a scope that also measures items by index.
 */
interface DensityConverter : LayoutScope3 {

    /**
     * Divides by density times fontScale: f=32 with density 2 and fontScale 2 packs 8.
     */
    override fun spToEm(f: Float): Long {
        val scale = fontScale
        return Preconditions.packTextUnit(f / (density * scale), 4294967296L)
    }

    override fun dpToSp(f: Float): Long {
        return Preconditions.packTextUnit(f / fontScale, 4294967296L)
    }

    override fun sizeToDp(l: Long): Long {
        return when (l) {
            // This sentinel value passes through unchanged; any other size converts its width and
            // height separately.
            9205357640488583168L -> 9205357640488583168L
            else -> ClientSettings.pack(pxToDp(Size2.width(l)), pxToDp(Size2.height(l)))
        }
    }

    override fun intPxToDp(i: Int): Float {
        return i / density
    }

    override fun pxToDp(f: Float): Float {
        return f / density
    }

    fun measure(index: Int, constraints: Long): List<PlaceableItem>
}
