/*
 * Pairs each value-to-vector converter with its inverse, placing the to-vector direction first.
 * Each pair is exposed as a plain JVM field, with no getter.
 */
package unnamed

/**
 * Two-way converters between value types and animation vectors.
 */
object VectorConverters {
    @JvmField
    val FloatConverter = TwoWayConverter(NumberToVector1Converter, Vector1ToNumberConverter)
    /**
     * Round trips drop fractions: 3.8f animates back as 3.
     */
    @JvmField
    val IntConverter = TwoWayConverter(IntToVector1Converter, Vector1ToIntConverter)
    @JvmField
    val Vector1Converter = TwoWayConverter(
        FloatToVector1Converter,
        Vector1ToFloatConverter
    )
    /**
     * Converts through raw float bits, so x and y survive the round trip exactly.
     */
    @JvmField
    val Vector2Converter = TwoWayConverter(
        PackedToOffsetConverter,
        OffsetToPackedConverter
    )
    @JvmField
    val SizeConverter = TwoWayConverter(
        PackedToSizeConverter,
        SizeToPackedConverter
    )
    @JvmField
    val Float2Converter = TwoWayConverter(PackedToPointConverter, PointToPackedConverter)
    @JvmField
    val IntOffsetToVector = TwoWayConverter(
        PackedToIntOffsetConverter,
        IntOffsetToPackedConverter
    )
    /**
     * The reverse direction rounds the values and clamps negatives to zero, so -0.6 ends up as 0.
     */
    @JvmField
    val IntSizeToVector = TwoWayConverter(
        PackedToIntSizeConverter,
        IntSizeToPackedConverter
    )
    @JvmField
    val Vector4Converter = TwoWayConverter(
        RectToVector4Converter
        , Vector4ToRectConverter
    )
}
