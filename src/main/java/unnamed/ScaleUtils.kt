package unnamed

fun computeScaleFactor(dimension: Dimension4, scale: ContentScale): Float = when (dimension) {
    is Dimension4.Pixels -> dimension.pixels
    else -> when (scale) {
        // Float.MIN_VALUE is the smallest positive float, not a negative number.
        ContentScale.FILL -> Float.MIN_VALUE
        ContentScale.FIT -> Float.MAX_VALUE
    }
}
