/*
 * Maps each vector converter to a float scale factor. The integer-based converters use 1f, and the
 * others use smaller fractions.
 */
package unnamed

internal val IconScaleDefaults = mapOf(
    VectorConverters.IntConverter to 1f,
    VectorConverters.IntSizeConverter to 1f,
    VectorConverters.IntOffsetConverter to 1f,
    VectorConverters.FloatConverter to 0.01f,
    VectorConverters.RectConverter to 0.5f,
    VectorConverters.PackedFloatPairConverter to 0.5f,
    VectorConverters.SizeConverter to 0.5f,
    VectorConverters.Vector1Converter to 0.1f,
    VectorConverters.OffsetConverter to 0.1f,
)
