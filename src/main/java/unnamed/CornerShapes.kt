package unnamed

object CornerShapes {

    fun uniformCorners(size: Float): RoundedCornerShape {
        val cornerSize = FixedCornerSize(size)
        return RoundedCornerShape(cornerSize, cornerSize, cornerSize, cornerSize)
    }

    /**
     * Any corner left out stays square (radius 0).
     */
    fun cornerShapeOf(topStart: Float = 0f, topEnd: Float = 0f, bottomEnd: Float = 0f, bottomStart: Float = 0f): RoundedCornerShape {
        return RoundedCornerShape(
            FixedCornerSize(topStart),
            FixedCornerSize(topEnd),
            FixedCornerSize(bottomEnd),
            FixedCornerSize(bottomStart))
    }

    /**
     * 50 percent on every corner makes a square a circle and a longer rectangle a pill.
     */
    val CircleShape: RoundedCornerShape = PercentCornerSize(50).let { size ->
        RoundedCornerShape(size, size, size, size)
    }

}
