/*
 * Data class carrying one verbatim string; equality compares that string.
 */
package unnamed

data class VerbatimTtsAnnotation(val verbatim: String) : SealedMarker()
