package unnamed

class OrientationOffset(
    val orientation: Orientation3
) {

    /**
     * Starts at zero and can change; the orientation stays fixed.
     */
    var offset = 0L
}
