/*
 * Each of the four overrides asks both operands for the same value with the same density, and for
 * b and d the same layout direction, then subtracts and clamps at 0. Equality and hash cover both
 * operands, so two instances built from equal parts compare equal and hash alike.
 */
package unnamed

/**
 * The values of [minuend] reduced by those of [subtrahend], never below zero.
 */
class ClampedDifferenceInsets(
  val minuend: dF2,
  val subtrahend: dF2
) : dF2  {
  override fun a(density: b90): Int {
    // Example: minuend 10 and subtrahend 16 give -6, clamped to 0; minuend 16 and subtrahend 10
    // give 6.
    return (this.minuend.a(density) - this.subtrahend.a(density)).coerceAtLeast(minimumValue = 0)
  }

  /**
   * The layout direction is passed unchanged to both operands.
   */
  override fun b(density: b90, layoutDirection: fY0): Int {
    return (this.minuend.b(density, layoutDirection) -
        this.subtrahend.b(density, layoutDirection)).coerceAtLeast(minimumValue = 0)
  }

  override fun c(density: b90): Int {
    return (this.minuend.c(density) - this.subtrahend.c(density)).coerceAtLeast(minimumValue = 0)
  }

  override fun d(density: b90, layoutDirection: fY0): Int {
    return (this.minuend.d(density, layoutDirection) -
        this.subtrahend.d(density, layoutDirection)).coerceAtLeast(minimumValue = 0)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ClampedDifferenceInsets) return false
    return other.minuend == this.minuend && other.subtrahend == this.subtrahend
  }

  override fun hashCode(): Int {
    var result = this.minuend.hashCode()
    // The usual 31-multiplier combine, so swapping minuend and subtrahend normally yields a
    // different hash.
    result = 31 * result + this.subtrahend.hashCode()
    return result
  }

  override fun toString(): String {
    return "($minuend - $subtrahend)"
  }
}
