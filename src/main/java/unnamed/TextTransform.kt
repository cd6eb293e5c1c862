/*
 * Runs a transformation and checks its offset mapping in both directions. It checks the first 100
 * offsets plus the end offset of each text, and throws IllegalStateException if any mapped offset
 * falls outside 0 to the other text's length. The mapping is then wrapped together with both
 * lengths.
 */
package unnamed

/**
 * An identity mapping for texts of length zero.
 */
val Empty =
    LengthAwareMapping(
        IntTransforms.IDENTITY,
        0,
        0
    )

/**
 * Filters [text] through this transformation and checks that the returned offset mapping maps
 * the checked offsets of each text into the bounds of the other one.
 */
fun Provider2.provideChecked(text: AnnotatedString): TransformResult {
  val result = provide(text)
  val originalLength = text.text.length
  val transformedText = result.text
  val transformedLength = transformedText.text.length

  // Only samples offsets; for example, a 500-character original checks 0 to 99 here and 500 below.
  val interestingOriginalIndices = 0 until minOf(originalLength, 100)
  interestingOriginalIndices.forEach {
    val transformed = result.offsetMapping.applyInverse(it)
    checkOriginalToTransformed(transformed, transformedLength, it)
  }

  val offsetMapping = result.offsetMapping
  // The end offset is checked on its own because the sampled range excludes the length itself.
  checkOriginalToTransformed(offsetMapping.applyInverse(originalLength), transformedLength, originalLength)

  val interestingTransformedIndices = 0 until minOf(transformedLength, 100)
  interestingTransformedIndices.forEach {
    val original = offsetMapping.applyForward(it)
    checkTransformedToOriginal(original, originalLength, it)
  }

  checkTransformedToOriginal(offsetMapping.applyForward(transformedLength), originalLength, transformedLength)

  return TransformResult(
      transformedText,
      LengthAwareMapping(
          offsetMapping,
          text.text.length,
          transformedText.text.length
      )
  )
}

/**
 * Throws IllegalStateException naming both offsets when transformed lies outside 0 to
 * transformedLength inclusive.
 */
fun checkOriginalToTransformed(transformed: Int, transformedLength: Int, original: Int) {
  check(transformed in 0..transformedLength) {
    "OffsetMapping.originalToTransformed returned invalid mapping: $original -> $transformed is not" +
        " in range of transformed text [0, $transformedLength]"
  }
}

/**
 * Same check in the other direction: original must lie within 0 to originalLength inclusive.
 */
fun checkTransformedToOriginal(original: Int, originalLength: Int, transformed: Int) {
  check(original in 0..originalLength) {
    "OffsetMapping.transformedToOriginal returned invalid mapping: $transformed -> $original is " +
        "not in range of original text [0, $originalLength]"
  }
}
