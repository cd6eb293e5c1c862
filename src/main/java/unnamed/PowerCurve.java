package unnamed;

/** Raises non-negative inputs to a fixed exponent; negative inputs count as zero. */
public final class PowerCurve implements DoubleMapper {
        public final double exponent;

        public PowerCurve(double exponent) {
                this.exponent = exponent;
        }

        @Override public final double applyAsDouble(double value) {
                // With exponent 0, every input, including negatives, yields 1.0, since Math.pow(x,
                // 0) is 1.
                return Math.pow(value < 0.0 ? 0.0 : value, exponent);
        }
}
