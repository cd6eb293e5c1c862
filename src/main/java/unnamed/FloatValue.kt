package unnamed

interface FloatValue :
    MutableValue,
    ValueHolder5<Float> {
    /**
     * Implementers supply only the primitive read and apply, and value delegates to them.
     */
    override var value: Float
        get() = readFloat()
        set(v) = applyFloat(v)

    fun readFloat(): Float

    fun applyFloat(float: Float)
}
