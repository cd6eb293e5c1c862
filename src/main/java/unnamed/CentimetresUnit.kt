/*
 * Singleton unit whose symbol is "cm", defined through the UnitBase constructor.
 */
package unnamed

data object Centimetres : UnitBase(
    symbol = "cm",
)
