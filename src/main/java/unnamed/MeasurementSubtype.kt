/*
 * Maps each measurement subtype to a numeric id; Weight uses 148.
 */
package unnamed

enum class MeasurementSubtype(val subtypeId: Long) {
    Weight(148)
}
