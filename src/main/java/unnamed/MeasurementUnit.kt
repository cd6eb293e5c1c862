/*
 * Units a measurement can carry, each paired with its short symbol in value.
 */
package unnamed

public enum class MeasurementUnit(
  public val `value`: String
) {
  KG("kg"),
  LB("lb"),
  ST("st"),
  CM("cm"),
  IN("in"),
  SEC("s");
}
